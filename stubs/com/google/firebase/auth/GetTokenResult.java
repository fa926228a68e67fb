/*
 * Holds only the token and its expiry, where Firebase's result also carries the token's claims.
 */
package com.google.firebase.auth;

/** Stand-in for Firebase Authentication's ID-token result (the Firebase SDK is not served). */
public class GetTokenResult {
    private final String token;
    private final long expirationTimestamp;

    GetTokenResult(String token, long expirationTimestamp) {
        this.token = token;
        this.expirationTimestamp = expirationTimestamp;
    }

    public String getToken() {
        return token;
    }

    /** Seconds since the epoch. */
    public long getExpirationTimestamp() {
        return expirationTimestamp;
    }
}
