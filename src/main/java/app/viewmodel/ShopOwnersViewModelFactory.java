/*
 * Provider that creates a new ShopOwnersViewModel on every get(), resolving a UsersApi and a
 * ShopApi from their Providers at that moment. The constructor only stores them, so building a
 * model here makes no repository call.
 */
package app.viewmodel;

import app.api.service.UsersApi;
import app.api.service.ShopApi;

import javax.inject.Provider;

public final class ShopOwnersViewModelFactory implements Provider {

    public final Provider<UsersApi> ownerRepositoryProvider;
    public final Provider<ShopApi> shopRepositoryProvider;

    public ShopOwnersViewModelFactory(
            Provider<UsersApi> ownerRepositoryProvider,
            Provider<ShopApi> shopRepositoryProvider
    ) {
        this.ownerRepositoryProvider = ownerRepositoryProvider;
        this.shopRepositoryProvider = shopRepositoryProvider;
    }

    @Override
    public Object get() {
        UsersApi ownerRepository = ownerRepositoryProvider.get();
        ShopApi shopRepository = shopRepositoryProvider.get();
        return new ShopOwnersViewModel(ownerRepository, shopRepository);
    }
}
