package app.viewmodel;

import app.api.service.SearchApi;

import javax.inject.Provider;

public final class ShopSelectionViewModelFactory implements Provider {

    public final Provider<SearchApi> userRepositoryProvider;

    public ShopSelectionViewModelFactory(Provider<SearchApi> userRepositoryProvider) {
        this.userRepositoryProvider = userRepositoryProvider;
    }

    /**
     * Returns a new ShopSelectionViewModel per call; nothing is fetched on construction.
     */
    @Override
    public Object get() {
        SearchApi userRepository = userRepositoryProvider.get();
        return new ShopSelectionViewModel(userRepository);
    }
}
