package app.viewmodel;

import app.api.service.ProfileApi;

import javax.inject.Provider;

public final class SessionsViewModelFactory implements Provider {

    public final Provider<ProfileApi> repositoryProvider;

    public SessionsViewModelFactory(Provider<ProfileApi> repositoryProvider) {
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
