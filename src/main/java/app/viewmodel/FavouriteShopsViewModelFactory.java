package app.viewmodel;

import app.api.service.NotificationApi;

import javax.inject.Provider;

public final class FavouriteShopsViewModelFactory implements Provider {

    public final Provider<NotificationApi> repositoryProvider;

    public FavouriteShopsViewModelFactory(Provider<NotificationApi> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        NotificationApi repository = repositoryProvider.get();
        return new FavouriteShopsViewModel(repository);
    }
}
