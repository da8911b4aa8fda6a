package app.viewmodel;

import app.api.service.AuthApi;
import app.api.service.UserApi;

import e.a.a_2;

public final class ShopDetailsViewModelFactory implements a_2 {

    public final a_2<UserApi> shopRepositoryProvider;
    public final a_2<AuthApi> queueRepositoryProvider;

    public ShopDetailsViewModelFactory(a_2<UserApi> shopRepositoryProvider, a_2<AuthApi> queueRepositoryProvider) {
        this.shopRepositoryProvider = shopRepositoryProvider;
        this.queueRepositoryProvider = queueRepositoryProvider;
    }

    /**
     * Each call resolves both providers in order and builds a new ShopDetailsViewModel, which
     * immediately starts fetching the current user's shop.
     */
    @Override
    public Object get() {
        UserApi shopRepository = shopRepositoryProvider.get();
        AuthApi queueRepository = queueRepositoryProvider.get();
        return new ShopDetailsViewModel(shopRepository, queueRepository);
    }
}
