/*
 * Builds a new SessionStore on every get, around whatever preferences the provider returns at that
 * moment; stores built over the same preferences share one token.
 */
package app;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class SessionStoreFactory implements Provider<SessionStore> {
    public final Provider<SharedPreferences> preferencesProvider;

    public SessionStoreFactory(Provider<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public SessionStore get() {
        return new SessionStore(preferencesProvider.get());
    }
}
