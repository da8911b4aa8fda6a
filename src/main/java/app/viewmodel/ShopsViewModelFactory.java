package app.viewmodel;

import app.api.service.UserApi;

import e.a.a_2;

public final class ShopsViewModelFactory implements a_2 {

    public final a_2<UserApi> repositoryProvider;

    public ShopsViewModelFactory(a_2<UserApi> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Returns a new ShopsViewModel per call; its constructor already requests page 0.
     */
    @Override
    public Object get() {
        UserApi repository = repositoryProvider.get();
        return new ShopsViewModel(repository);
    }
}
