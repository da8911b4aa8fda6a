/*
 * Shows the shop attached to MapUtils.currentUser together with its booking queue. The constructor
 * fetches the shop by that id, stores it in shop and only then loads bookings; each booking load
 * pairs the stored shop with the returned bookings in a ShopWithBookings. callNextUser and the
 * reload callbacks all go through loadBookings.
 */
package app.viewmodel;

import app.api.model.ShopWithBookings;
import app.api.service.BookingApi;
import app.api.service.ShopApi;
import app.location.util.MapUtils;
import app.ui.events.EventLiveData;

import androidx.lifecycle.ViewModel;

import com.zenvatec.shopsqueue.api.dto.Shop;

public class ShopDetailsViewModel extends ViewModel {

    public final EventLiveData<ShopWithBookings> shopWithBookings = new EventLiveData<>();
    /**
     * Null until the shop request succeeds; loadBookings does nothing while it is null.
     */
    public Shop shop;
    public final ShopApi shopRepository;
    public final BookingApi queueRepository;

    public ShopDetailsViewModel(ShopApi shopRepository, BookingApi queueRepository) {
        this.shopRepository = shopRepository;
        this.queueRepository = queueRepository;
        shopWithBookings.postLoading();
        var call = shopRepository.getShopById(MapUtils.currentUser.getShop().getId());
        call.successListeners.add(shop -> {
            this.shop = shop;
            loadBookings();
        });
        call.errorListeners.add(throwable -> {
            shopWithBookings.postError(throwable);
            throwable.printStackTrace();
        });
    }

    /**
     * Needs shop to be set, since shop.getId() throws NullPointerException while it is null.
     * Either outcome reloads bookings; on failure the error is posted first.
     */
    public void callNextUser() {
        shopWithBookings.postLoading();
        var call = queueRepository.callNextUser(shop.getId());
        call.successListeners.add(ignored -> loadBookings());
        call.errorListeners.add(throwable -> {
            shopWithBookings.postError(throwable);
            loadBookings();
        });
    }

    @SuppressWarnings("WeakerAccess")
    public void loadBookings() {
        // Covers calls that arrive before the shop request has answered, including reloads from
        // callbacks.
        if (shop == null)
            return;
        shopWithBookings.postLoading();
        var call = queueRepository.getBookingsByShopId(shop.getId());
        call.successListeners.add(bookings -> shopWithBookings.postSuccess(new ShopWithBookings(
                shop,
                bookings
        )));
        call.errorListeners.add(throwable -> {
            throwable.printStackTrace();
            shopWithBookings.postError(throwable);
        });
    }

    public void reloadBookings(Void ignored) {
        loadBookings();
    }

    /**
     * Refetches and then logs; unlike the other error handlers it posts no error.
     */
    public void onBookingsError(Throwable throwable) {
        loadBookings();
        throwable.printStackTrace();
    }
}
