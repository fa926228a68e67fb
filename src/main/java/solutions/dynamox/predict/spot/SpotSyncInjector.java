/*
 * Writes the entity cache into SpotSync's protected field, reachable from the same package.
 */
package solutions.dynamox.predict.spot;

import app.attachments.EntityCache;

public final class SpotSyncInjector {
    public static void injectStore(SpotSync instance, EntityCache store) {
        instance.store = store;
    }
}
