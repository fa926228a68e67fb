/*
 * Creates every content provider declared in the app's manifest, in manifest order, so that the
 * start-up work those providers carry runs under Robolectric before a test opens any activity.
 * Tests call startProviders once, after pointing the app at their server.
 */
package solutions.dynamox.predict;

import android.content.ContentProvider;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the platform does at an app's start and Robolectric leaves out: creating the manifest's
 * content providers (WorkManager's start-up, Firebase's init, the file provider).
 */
public final class AppHost {
    private AppHost() {
    }

    @SuppressWarnings("unchecked")
    public static void startProviders() throws Exception {
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PROVIDERS);
        // A manifest without providers leaves this array null rather than empty.
        if (info.providers == null) {
            return;
        }
        for (ProviderInfo provider : info.providers) {
            // Each provider is built from its class name and attached with its manifest
            // ProviderInfo, so it gets the authority the manifest declares.
            Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name)).create(provider);
        }
    }
}
