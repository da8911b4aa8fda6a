package app.viewmodel;

import app.api.service.SearchApi;

import e.a.a_2;

public final class ShopSelectionViewModelFactory implements a_2 {

    public final a_2<SearchApi> userRepositoryProvider;

    public ShopSelectionViewModelFactory(a_2<SearchApi> userRepositoryProvider) {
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
