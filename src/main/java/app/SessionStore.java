/*
 * Stores the session token as one string under a fixed key in the given preferences.
 */
package app;

import android.content.SharedPreferences;

/**
 * Keeps the session token of the logged in user in the app's preferences.
 */
public class SessionStore {
    private static final String TOKEN_KEY = "session_token";

    public final SharedPreferences preferences;

    public SessionStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public String getToken() {
        // Null when no token is stored, as before the first setToken or after clear.
        return preferences.getString(TOKEN_KEY, null);
    }

    public void setToken(String token) {
        // apply changes the preferences in memory at once and on disk later, so a getToken right
        // after already sees the new token.
        preferences.edit().putString(TOKEN_KEY, token).apply();
    }

    public void clear() {
        preferences.edit().remove(TOKEN_KEY).apply();
    }
}
