/*
 * Persists the IAM session as one JSON string under a single key in private preferences: save
 * serializes it with Gson, load parses it back, and clear removes it.
 */
package app.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import session.IamSession;

/**
 * Keeps the IAM session across app starts, as JSON in the app's private preferences.
 */
public class TokenStore {
    private static final String KEY = "iam_session";

    private final SharedPreferences preferences;

    private TokenStore(Context context) {
        this.preferences = context.getSharedPreferences("iam_token", Context.MODE_PRIVATE);
    }

    public static TokenStore getInstance(Context context) {
        // Each call builds a new store over the application context, so no activity context is
        // held, and all instances share the same preferences file.
        return new TokenStore(context.getApplicationContext());
    }

    public void save(IamSession session) {
        preferences.edit().putString(KEY, new Gson().toJson(session)).apply();
    }

    /** The stored session, or null. */
    public IamSession load() {
        String json = preferences.getString(KEY, null);
        return json == null ? null : new Gson().fromJson(json, IamSession.class);
    }

    public void clear() {
        preferences.edit().remove(KEY).apply();
    }
}
