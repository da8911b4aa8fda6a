package app.viewmodel;

import app.api.service.SearchApi;
import app.api.service.UserApi;

import e.a.a_2;

public final class ShopOwnersViewModelFactory implements a_2 {

    public final a_2<SearchApi> ownerRepositoryProvider;
    public final a_2<UserApi> shopRepositoryProvider;

    public ShopOwnersViewModelFactory(
            a_2<SearchApi> ownerRepositoryProvider,
            a_2<UserApi> shopRepositoryProvider
    ) {
        this.ownerRepositoryProvider = ownerRepositoryProvider;
        this.shopRepositoryProvider = shopRepositoryProvider;
    }

    /**
     * Resolves both providers in order and returns a new ShopOwnersViewModel; nothing is fetched
     * until loadOwners runs.
     */
    @Override
    public Object get() {
        SearchApi ownerRepository = ownerRepositoryProvider.get();
        UserApi shopRepository = shopRepositoryProvider.get();
        return new ShopOwnersViewModel(ownerRepository, shopRepository);
    }
}
