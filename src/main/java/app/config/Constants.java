/*
 * Holds the fixed redirect URI that the IAM browser sign-in returns to, in a holder class that
 * cannot be instantiated.
 */
package app.config;

/**
 * Settings of the IAM browser sign-in.
 */
public final class Constants {
    private Constants() {
    }

    public static final class CREDENTIAL {
        /** Where the IAM sign-in page sends the browser back to (SplashActivity's intent filter). */
        public static final String redirectUri = "predict://iam/callback";

        private CREDENTIAL() {
        }
    }
}
