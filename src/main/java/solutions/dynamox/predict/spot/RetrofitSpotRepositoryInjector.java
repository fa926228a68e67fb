/*
 * Sets the account store field on a RetrofitSpotRepository once construction has finished.
 */
package solutions.dynamox.predict.spot;

import app.context.ContextRepository;

public final class RetrofitSpotRepositoryInjector {
    public static void injectAccountStore(RetrofitSpotRepository instance, ContextRepository accountStore) {
        instance.accountStore = accountStore;
    }
}
