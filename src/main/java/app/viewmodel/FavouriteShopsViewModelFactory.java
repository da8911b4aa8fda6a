/*
 * Provider that builds a new FavouriteShopsViewModel on each get() from the FavouritesApi resolved
 * then, so each model issues its own favourites request when created.
 */
package app.viewmodel;

import app.api.service.FavouritesApi;

import javax.inject.Provider;

public final class FavouriteShopsViewModelFactory implements Provider {

    public final Provider<FavouritesApi> repositoryProvider;

    public FavouriteShopsViewModelFactory(Provider<FavouritesApi> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        FavouritesApi repository = repositoryProvider.get();
        return new FavouriteShopsViewModel(repository);
    }
}
