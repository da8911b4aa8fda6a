package app.api;

import app.SessionStore;

import javax.inject.Provider;

public final class SessionRepository implements Provider<ApiConfig> {
    public final Provider<SessionStore> storeProvider;

    public SessionRepository(Provider<SessionStore> storeProvider) {
        this.storeProvider = storeProvider;
    }

    @Override
    public ApiConfig get() {
        return new ApiConfig(storeProvider.get());
    }
}
