/*
 * Sends the user to the IAM authorize page in the browser, asking for a code back at the app's
 * redirect URI.
 */
package app.iam;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.config.Constants;
import network.ServerSetting;

/**
 * Opens the IAM sign-in page in the browser; it comes back to the app's redirect URI with a code.
 */
public final class IamLoginLauncher {
    private IamLoginLauncher() {
    }

    public static void launch(Activity activity) {
        // The path is appended straight after baseUrl(), so that value must end with a slash.
        Uri uri = Uri.parse(ServerSetting.baseUrl() + "iam/authorize").buildUpon()
                .appendQueryParameter("redirect_uri", Constants.CREDENTIAL.redirectUri)
                .appendQueryParameter("response_type", "code")
                .build();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
