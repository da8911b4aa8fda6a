package app.viewmodel;

import app.api.service.SearchApi;

import javax.inject.Provider;

public final class UserProfileViewModelFactory implements Provider {

    public final Provider<SearchApi> userRepositoryProvider;

    public UserProfileViewModelFactory(Provider<SearchApi> userRepositoryProvider) {
        this.userRepositoryProvider = userRepositoryProvider;
    }

    /**
     * Returns a new UserProfileViewModel per call, which posts MapUtils.currentUser on
     * construction.
     */
    @Override
    public Object get() {
        SearchApi userRepository = userRepositoryProvider.get();
        return new UserProfileViewModel(userRepository);
    }
}
