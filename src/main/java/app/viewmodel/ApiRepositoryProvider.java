package app.viewmodel;

import app.api.service.SearchApi;

import javax.inject.Provider;

public final class ApiRepositoryProvider implements Provider {

    public final Provider<SearchApi> userRepositoryProvider;

    public ApiRepositoryProvider(Provider<SearchApi> userRepositoryProvider) {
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
