package app.viewmodel;

import app.api.service.UserApi;

import e.a.a_2;

public final class AllShopsViewModelFactory implements a_2 {

    public final a_2<UserApi> shopRepositoryProvider;

    public AllShopsViewModelFactory(a_2<UserApi> shopRepositoryProvider) {
        this.shopRepositoryProvider = shopRepositoryProvider;
    }

    /**
     * Returns a new AllShopsViewModel per call; its constructor already requests page 0.
     */
    @Override
    public Object get() {
        UserApi shopRepository = shopRepositoryProvider.get();
        return new AllShopsViewModel(shopRepository);
    }
}
