package app.viewmodel;

import app.api.service.SearchApi;

import e.a.a_2;

public final class UserProfileViewModelFactory implements a_2 {

    public final a_2<SearchApi> userRepositoryProvider;

    public UserProfileViewModelFactory(a_2<SearchApi> userRepositoryProvider) {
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
