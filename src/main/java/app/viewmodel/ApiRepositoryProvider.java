package app.viewmodel;

import app.api.service.UsersApi;

import javax.inject.Provider;

public final class ApiRepositoryProvider implements Provider {

    public final Provider<UsersApi> userRepositoryProvider;

    public ApiRepositoryProvider(Provider<UsersApi> userRepositoryProvider) {
        this.userRepositoryProvider = userRepositoryProvider;
    }

    /**
     * Returns a new ViewModelStoreHolder per call; its constructor already requests page 0.
     */
    @Override
    public Object get() {
        return new ViewModelStoreHolder(userRepositoryProvider.get());
    }
}
