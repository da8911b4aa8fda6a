package app.viewmodel;

import app.api.service.ShopApi;

import e.a.a_2;

public final class FavouriteShopsViewModelFactory implements a_2 {

    public final a_2<ShopApi> repositoryProvider;

    public FavouriteShopsViewModelFactory(a_2<ShopApi> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        ShopApi repository = repositoryProvider.get();
        return new FavouriteShopsViewModel(repository);
    }
}
