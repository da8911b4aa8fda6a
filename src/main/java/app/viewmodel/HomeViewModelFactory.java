package app.viewmodel;

import app.api.service.AuthApi;
import app.api.service.NotificationApi;
import app.api.service.ShopApi;
import app.api.service.UserApi;

import e.a.a_2;

public final class HomeViewModelFactory implements a_2 {

    public final a_2<AuthApi> bookingRepositoryProvider;
    public final a_2<UserApi> shopRepositoryProvider;
    public final a_2<ShopApi> userRepositoryProvider;
    public final a_2<NotificationApi> shoppingListRepositoryProvider;

    public HomeViewModelFactory(
            a_2<AuthApi> bookingRepositoryProvider,
            a_2<UserApi> shopRepositoryProvider,
            a_2<ShopApi> userRepositoryProvider,
            a_2<NotificationApi> shoppingListRepositoryProvider
    ) {
        this.bookingRepositoryProvider = bookingRepositoryProvider;
        this.shopRepositoryProvider = shopRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
    }

    /**
     * Resolves the four providers in order and passes them by position, so the constructor's
     * parameter order must match these types.
     */
    @Override
    public Object get() {
        AuthApi bookingRepository = bookingRepositoryProvider.get();
        UserApi shopRepository = shopRepositoryProvider.get();
        ShopApi userRepository = userRepositoryProvider.get();
        NotificationApi shoppingListRepository = shoppingListRepositoryProvider.get();
        // The new HomeViewModel starts loading the current user's bookings at once, so
        // MapUtils.currentUser must be set first.
        return new HomeViewModel(
                bookingRepository,
                shopRepository,
                userRepository,
                shoppingListRepository
        );
    }
}
