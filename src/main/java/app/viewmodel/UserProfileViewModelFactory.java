/*
 * Provider that builds a new UserProfileViewModel from the UsersApi resolved on each get(); the
 * model posts MapUtils.currentUser as soon as it is constructed.
 */
package app.viewmodel;

import app.api.service.UsersApi;

import javax.inject.Provider;

public final class UserProfileViewModelFactory implements Provider {

    public final Provider<UsersApi> userRepositoryProvider;

    public UserProfileViewModelFactory(Provider<UsersApi> userRepositoryProvider) {
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public Object get() {
        UsersApi userRepository = userRepositoryProvider.get();
        return new UserProfileViewModel(userRepository);
    }
}
