/*
 * Provider that creates a new SessionsViewModel from the SessionApi resolved on each get(); the
 * model fetches sessions as soon as it is built.
 */
package app.viewmodel;

import app.api.service.SessionApi;

import javax.inject.Provider;

public final class SessionsViewModelFactory implements Provider {

    public final Provider<SessionApi> repositoryProvider;

    public SessionsViewModelFactory(Provider<SessionApi> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        SessionApi repository = repositoryProvider.get();
        return new SessionsViewModel(repository);
    }
}
