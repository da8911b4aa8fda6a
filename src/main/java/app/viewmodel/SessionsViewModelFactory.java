package app.viewmodel;

import app.api.service.ProfileApi;

import e.a.a_2;

public final class SessionsViewModelFactory implements a_2 {

    public final a_2<ProfileApi> repositoryProvider;

    public SessionsViewModelFactory(a_2<ProfileApi> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Returns a new SessionsViewModel per call; its constructor already starts loading sessions.
     */
    @Override
    public Object get() {
        ProfileApi repository = repositoryProvider.get();
        return new SessionsViewModel(repository);
    }
}
