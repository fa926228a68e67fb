/*
 * Unchecked here, as it extends RuntimeException, unlike Firebase's FirebaseAuthException, which
 * comes from the checked FirebaseException.
 */
package com.google.firebase.auth;

/** Stand-in for Firebase Authentication's sign-in failure (the Firebase SDK is not served). */
public class FirebaseAuthException extends RuntimeException {
    private final String errorCode;

    public FirebaseAuthException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
