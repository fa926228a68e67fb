/*
 * Holds no state and can't be instantiated; redirect just hands the activity to IamLoginLauncher.
 */
package session;

import android.app.Activity;

import app.iam.IamLoginLauncher;

/**
 * Sends a user whose IAM session expired to the IAM sign-in page; it comes back to the app with a
 * code that the sign-in sheet exchanges for a new session.
 */
public final class SessionRedirect {
    private SessionRedirect() {
    }

    public static void redirect(Activity activity) {
        IamLoginLauncher.launch(activity);
    }
}
