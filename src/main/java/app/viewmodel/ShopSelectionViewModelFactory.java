/*
 * Provider that returns a new ShopSelectionViewModel on each get(), built around the UsersApi
 * resolved from userRepositoryProvider at that moment.
 */
package app.viewmodel;

import app.api.service.UsersApi;

import javax.inject.Provider;

public final class ShopSelectionViewModelFactory implements Provider {

    public final Provider<UsersApi> userRepositoryProvider;

    public ShopSelectionViewModelFactory(Provider<UsersApi> userRepositoryProvider) {
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public Object get() {
        UsersApi userRepository = userRepositoryProvider.get();
        return new ShopSelectionViewModel(userRepository);
    }
}
