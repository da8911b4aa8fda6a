/*
 * Builds a new interceptor on each get, over the store the provider returns then; that interceptor
 * reads the store again on every request.
 */
package app.api;

import app.SessionStore;

import javax.inject.Provider;

public final class TokenInterceptorFactory implements Provider<TokenInterceptor> {
    public final Provider<SessionStore> storeProvider;

    public TokenInterceptorFactory(Provider<SessionStore> storeProvider) {
        this.storeProvider = storeProvider;
    }

    @Override
    public TokenInterceptor get() {
        return new TokenInterceptor(storeProvider.get());
    }
}
