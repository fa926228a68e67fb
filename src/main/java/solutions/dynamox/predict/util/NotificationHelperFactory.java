/*
 * Dagger factory: get() takes a Context from the injected provider on every call and wraps it in a
 * new NotificationHelper, so each call yields a fresh helper with its own id counter.
 */
package solutions.dynamox.predict.util;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class NotificationHelperFactory implements Factory<NotificationHelper> {
  private final Provider<Context> provider;

  public NotificationHelperFactory(Provider<Context> provider) {
    this.provider = provider;
  }

  public static NotificationHelperFactory create(Provider<Context> provider) {
    return new NotificationHelperFactory(provider);
  }

  public static NotificationHelper newInstance(Context context) {
    return new NotificationHelper(context);
  }

  @Override
  public NotificationHelper get() {
    return newInstance(provider.get());
  }
}
