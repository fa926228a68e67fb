package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Firebase Authentication's signed-in user (the Firebase SDK is not served). Its ID
 * token is "firebase.&lt;uid&gt;.&lt;issued-at seconds&gt;", which the server stand-in accepts for
 * users of the same data file; a token lives one hour.
 */
public class FirebaseUser {
    private final String uid;
    private final String email;
    private final String displayName;
    private String token;
    private long issuedAt;

    FirebaseUser(String uid, String email, String displayName) {
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public synchronized Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        long now = System.currentTimeMillis() / 1000;
        if (token == null || forceRefresh || now >= issuedAt + 3600) {
            issuedAt = now;
            token = "firebase." + uid + "." + now;
        }
        // The task is already complete when returned, and the token is a plain string; Firebase's
        // task may finish later, after a network refresh, and yields a signed JWT.
        return Tasks.forResult(new GetTokenResult(token, issuedAt + 3600));
    }
}
