/*
 * Provider that builds a LoginViewModel from three injected providers, resolving each provider
 * again on every get call.
 */
package app.viewmodel;

import app.SessionStore;
import app.api.service.AuthApi;
import app.api.service.UserApi;

import javax.inject.Provider;

public final class LoginViewModelFactory implements Provider {

    public final Provider<AuthApi> authApiProvider;
    public final Provider<UserApi> userApiProvider;
    public final Provider<SessionStore> storeProvider;

    public LoginViewModelFactory(Provider<AuthApi> authApiProvider, Provider<UserApi> userApiProvider,
                           Provider<SessionStore> storeProvider) {
        this.authApiProvider = authApiProvider;
        this.userApiProvider = userApiProvider;
        this.storeProvider = storeProvider;
    }

    /**
     * Returns a new LoginViewModel per call; it restores a stored session at once.
     */
    @Override
    public Object get() {
        // The constructor checks the stored token at once, so each new instance starts from
        // whatever the session store holds at that moment.
        return new LoginViewModel(authApiProvider.get(), userApiProvider.get(), storeProvider.get());
    }
}
