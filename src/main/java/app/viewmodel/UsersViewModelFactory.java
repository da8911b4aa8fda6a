/*
 * Provider that makes a new UsersViewModel on every get call, around the UsersApi the injected
 * provider gives at that call.
 */
package app.viewmodel;

import app.api.service.UsersApi;

import javax.inject.Provider;

public final class UsersViewModelFactory implements Provider {

    public final Provider<UsersApi> userRepositoryProvider;

    public UsersViewModelFactory(Provider<UsersApi> userRepositoryProvider) {
        this.userRepositoryProvider = userRepositoryProvider;
    }

    /**
     * Returns a new UsersViewModel per call; its constructor already requests page 0.
     */
    @Override
    public Object get() {
        return new UsersViewModel(userRepositoryProvider.get());
    }
}
