package com.google.firebase.auth;

/** Stand-in for Firebase Authentication's AuthResult (the Firebase SDK is not served). */
public interface AuthResult {
    FirebaseUser getUser();
}
