/*
 * Provider that assembles a HomeViewModel from four repositories. Each get() asks every inner
 * Provider again and passes the results to the constructor in the order bookings, shops,
 * favourites, orders. The model starts loading bookings as soon as it is built, so every get()
 * also triggers that request.
 */
package app.viewmodel;

import app.api.service.BookingApi;
import app.api.service.OrdersApi;
import app.api.service.FavouritesApi;
import app.api.service.ShopApi;

import javax.inject.Provider;

public final class HomeViewModelFactory implements Provider {

    public final Provider<BookingApi> bookingRepositoryProvider;
    public final Provider<ShopApi> shopRepositoryProvider;
    public final Provider<FavouritesApi> favouritesRepositoryProvider;
    public final Provider<OrdersApi> shoppingListRepositoryProvider;

    public HomeViewModelFactory(
            Provider<BookingApi> bookingRepositoryProvider,
            Provider<ShopApi> shopRepositoryProvider,
            Provider<FavouritesApi> favouritesRepositoryProvider,
            Provider<OrdersApi> shoppingListRepositoryProvider
    ) {
        this.bookingRepositoryProvider = bookingRepositoryProvider;
        this.shopRepositoryProvider = shopRepositoryProvider;
        this.favouritesRepositoryProvider = favouritesRepositoryProvider;
        this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
    }

    @Override
    public Object get() {
        // Repositories are resolved per call, so whether models share an instance depends on how
        // these Providers are bound.
        BookingApi bookingRepository = bookingRepositoryProvider.get();
        ShopApi shopRepository = shopRepositoryProvider.get();
        FavouritesApi favouritesRepository = favouritesRepositoryProvider.get();
        OrdersApi shoppingListRepository = shoppingListRepositoryProvider.get();
        return new HomeViewModel(
                bookingRepository,
                shopRepository,
                favouritesRepository,
                shoppingListRepository
        );
    }
}
