/*
 * Callbacks the sign-in, recovery and sync sheets use to move the host screen between steps.
 */
package app.login;

/**
 * What the sign-in and sync sheets tell the screen that hosts them.
 */
public interface AuthCallbacks {

    /** Signed in. */
    void onAuthorized();

    /** The first sync of the chosen context finished. */
    void onSynchronizationDone();

    /** Back to the sign-in sheet; error &gt; 0 tells it the recovery e-mail was sent. */
    void showLoginStep(int error);

    void showForgotPassword();
}
