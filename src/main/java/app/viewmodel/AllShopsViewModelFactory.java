/*
 * Provider that builds a new AllShopsViewModel on each get() from the ShopApi resolved at that
 * moment; the model starts loading page 0 as soon as it is built.
 */
package app.viewmodel;

import app.api.service.ShopApi;

import javax.inject.Provider;

public final class AllShopsViewModelFactory implements Provider {

    public final Provider<ShopApi> shopRepositoryProvider;

    public AllShopsViewModelFactory(Provider<ShopApi> shopRepositoryProvider) {
        this.shopRepositoryProvider = shopRepositoryProvider;
    }

    @Override
    public Object get() {
        ShopApi shopRepository = shopRepositoryProvider.get();
        return new AllShopsViewModel(shopRepository);
    }
}
