package iam;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import network.ServerSetting;

/**
 * After an IAM logout, ends the IAM session of the browser too (the IAM logout page).
 */
public final class IamLogoutHandler {
    private IamLogoutHandler() {
    }

    public static void onLogout(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ServerSetting.baseUrl() + "iam/logout"));
        // With no such app, startActivity would throw ActivityNotFoundException; in that case
        // nothing opens.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
