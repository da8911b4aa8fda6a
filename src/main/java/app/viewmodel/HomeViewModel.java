/*
 * Holds two feeds: bookings, one list made by appending the user's shopping lists after their
 * bookings, and nearbyShops, a set of shops around a stored location and search query. Every
 * booking or shopping-list change, and its failure, ends by calling loadBookings again, while
 * favourite changes refetch nearby shops at the stored location. updateLocation is the only path
 * that empties shopSet; loadShopsNearby otherwise adds to it.
 */
package app.viewmodel;

import app.api.model.Identifiable;
import app.api.service.BookingApi;
import app.api.service.OrdersApi;
import app.api.service.FavouritesApi;
import app.api.service.ShopApi;
import app.location.util.MapUtils;
import app.ui.events.EventLiveData;

import androidx.lifecycle.ViewModel;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.zenvatec.shopsqueue.api.dto.ShopResult;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class HomeViewModel extends ViewModel {

    public final BookingApi bookingRepository;
    public final ShopApi shopRepository;
    public final FavouritesApi favouritesRepository;
    public final OrdersApi shoppingListRepository;

    public EventLiveData<List<Identifiable>> bookings = new EventLiveData<>();
    public EventLiveData<Set<ShopResult>> nearbyShops = new EventLiveData<>();
    @SuppressWarnings("Convert2Diamond")
    public Set<ShopResult> shopSet = new LinkedHashSet<ShopResult>();
    /**
     * Starts at 0,0 until updateLocation stores a position; loadShopsNearCurrentLocation reads it.
     */
    public LatLng location = new LatLng(0, 0);
    /**
     * Search text sent with every nearby request; null until updateLocation sets it.
     */
    public String query;

    public HomeViewModel(
            BookingApi bookingRepository,
            ShopApi shopRepository,
            FavouritesApi favouritesRepository,
            OrdersApi shoppingListRepository
    ) {
        this.bookingRepository = bookingRepository;
        this.shopRepository = shopRepository;
        this.favouritesRepository = favouritesRepository;
        this.shoppingListRepository = shoppingListRepository;

        loadBookings();
    }

    public void loadBookings() {
        bookings.postLoading();
        var call = bookingRepository.getBookingsByUserId(MapUtils.currentUser.getId());
        call.successListeners.add(this::mergeShoppingLists);
        call.errorListeners.add(new ErrorForwarder(bookings));
    }

    public final void loadShopsNearCurrentLocation() {
        loadShopsNearby(location.getLatitude(), location.getLongitude());
    }

    public void loadShopsNearby(double lat, double lng) {
        // Coordinates pass through MapUtils.truncateToSixDecimals, and only the reduced values are
        // sent.
        lat = MapUtils.truncateToSixDecimals(lat);
        lng = MapUtils.truncateToSixDecimals(lng);

        nearbyShops.postLoading();
        var call = shopRepository.getShopsNearby(lat, lng, query);
        call.successListeners.add(shops -> {
            // Results are added to what is already held, so shops from earlier requests stay until
            // updateLocation clears the set.
            shopSet.addAll(shops);
            nearbyShops.postSuccess(shopSet);
        });
        call.errorListeners.add(throwable -> nearbyShops.postError(throwable));
    }

    public void updateLocation(double lat, double lng, String query) {
        this.query = query;
        location = new LatLng(lat, lng);
        // Clearing before the request keeps the new area's results from mixing with the old ones.
        shopSet.clear();
        loadShopsNearby(lat, lng);
    }

    /**
     * On success both bookings and nearby shops are fetched again; on failure the error is posted
     * first, then loadBookings posts loading and refetches.
     */
    public void addBooking(int shopId) {
        bookings.postLoading();
        var call = bookingRepository.addBookingToShop(shopId);
        call.successListeners.add(ignored -> {
            loadBookings();
            loadShopsNearCurrentLocation();
        });
        call.errorListeners.add(throwable -> {
            bookings.postError(throwable);
            loadBookings();
        });
    }

    /**
     * The shopping-list and booking deletion handlers below all end in loadBookings; the failure
     * versions post the error before refetching.
     */
    public void onShoppingListDeleted(Void ignored) {
        loadBookings();
    }

    @SuppressWarnings("WeakerAccess")
    public void onShoppingListDeleteFailed(Throwable throwable) {
        bookings.postError(throwable);
        loadBookings();
    }

    @SuppressWarnings("WeakerAccess")
    public void onBookingDeleted(Void ignored) {
        loadBookings();
    }

    @SuppressWarnings("WeakerAccess")
    public void onBookingDeleteFailed(Throwable throwable) {
        bookings.postError(throwable);
        loadBookings();
    }

    /**
     * Refetches nearby shops at the stored location without clearing shopSet.
     */
    public void onFavouritesUpdated(Void ignored) {
        loadShopsNearCurrentLocation();
    }

    public void onFavouritesUpdateFailed(Throwable throwable) {
        nearbyShops.postError(throwable);
        loadShopsNearCurrentLocation();
    }

    /**
     * Takes a raw List so it fits the booking call's success listener. The bookings are copied so
     * the incoming list is not changed, and the shopping lists are appended after them. If the
     * second call fails, only the error is posted and the fetched bookings are not published.
     */
    public void mergeShoppingLists(List bookings) {
        final List mergedList = new ArrayList<>(bookings);
        var call = shoppingListRepository.getMyShoppingLists();
        call.successListeners.add(shoppingLists -> {
            mergedList.addAll(shoppingLists);
            this.bookings.postSuccess(mergedList);
        });
        call.errorListeners.add(new ErrorForwarder(this.bookings));
    }
}
