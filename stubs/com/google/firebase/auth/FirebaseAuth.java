package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Firebase Authentication (the Firebase SDK is not served). It signs in the users
 * that its data file lists (JSON array of {uid, email, password, displayName}; the file is named
 * by the system property "firebase.users", default stubs/data/firebase-users.json) and refuses
 * every other e-mail/password pair. Like the SDK it keeps the signed-in user in the app's
 * preferences, so a restarted app is still signed in. Custom tokens are "uid" values of the file.
 */
public class FirebaseAuth {
    private static final String STORE = "com.google.firebase.auth.api.Store";

    private static FirebaseAuth instance;

    private final SharedPreferences store;

    private Context context;

    private FirebaseUser currentUser;

    private FirebaseAuth(Context context) {
        this.store = context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    public static synchronized FirebaseAuth getInstance() {
        Context context = FirebaseApp.getInstance().getApplicationContext();
        if (instance == null || instance.context != context) {
            instance = new FirebaseAuth(context);
            instance.context = context;
        }
        return instance;
    }


    public synchronized FirebaseUser getCurrentUser() {
        if (currentUser == null) {
            String uid = store.getString("uid", null);
            if (uid != null) {
                currentUser = new FirebaseUser(uid, store.getString("email", null), store.getString("displayName", null));
            }
        }
        return currentUser;
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        for (Account account : accounts()) {
            if (account.email != null && account.email.equalsIgnoreCase(email) && account.password != null && account.password.equals(password)) {
                // The task is already complete on return, whereas the SDK's sign-in completes
                // later, after a network call.
                return Tasks.forResult(signIn(account));
            }
        }
        // The SDK throws IllegalArgumentException for a null or empty e-mail or password before
        // any task exists; here such input yields this failed task.
        return Tasks.forException(new FirebaseAuthException("ERROR_WRONG_PASSWORD", "The password is invalid or the user does not exist."));
    }

    public Task<AuthResult> signInWithCustomToken(String token) {
        for (Account account : accounts()) {
            if (account.uid != null && account.uid.equals(token)) {
                return Tasks.forResult(signIn(account));
            }
        }
        return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_CUSTOM_TOKEN", "The custom token format is incorrect."));
    }

    /** Succeeds for an e-mail of the data file; nothing is sent. */
    public Task<Void> sendPasswordResetEmail(String email) {
        for (Account account : accounts()) {
            if (account.email != null && account.email.equalsIgnoreCase(email)) {
                return Tasks.forResult(null);
            }
        }
        return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier."));
    }

    public synchronized void signOut() {
        currentUser = null;
        store.edit().clear().commit();
    }

    private synchronized AuthResult signIn(Account account) {
        FirebaseUser user = new FirebaseUser(account.uid, account.email, account.displayName);
        currentUser = user;
        store.edit().putString("uid", account.uid).putString("email", account.email)
                .putString("displayName", account.displayName).commit();
        return () -> user;
    }

    /** The users of the data file. */
    static List<Account> accounts() {
        String path = System.getProperty("firebase.users", "stubs/data/firebase-users.json");
        try (Reader reader = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            List<Account> list = new Gson().fromJson(reader, new TypeToken<List<Account>>() { }.getType());
            return list != null ? list : Collections.<Account>emptyList();
        } catch (Exception e) {
            return Collections.emptyList();
        }
    }

    static final class Account {
        String uid;
        String email;
        String password;
        String displayName;
    }
}
