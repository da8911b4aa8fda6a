/*
 * Provider that returns a new ShopsViewModel for each get(), using the ShopApi resolved then; the
 * model begins loading page 0 when constructed.
 */
package app.viewmodel;

import app.api.service.ShopApi;

import javax.inject.Provider;

public final class ShopsViewModelFactory implements Provider {

    public final Provider<ShopApi> repositoryProvider;

    public ShopsViewModelFactory(Provider<ShopApi> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        ShopApi repository = repositoryProvider.get();
        return new ShopsViewModel(repository);
    }
}
