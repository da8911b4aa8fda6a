package app.api.model;

import com.zenvatec.shopsqueue.api.dto.Booking;
import com.zenvatec.shopsqueue.api.dto.Shop;

import java.util.List;

/**
 * Class used to map {@link Shop} with its {@link Booking}s.
 */
public class ShopWithBookings {
    public Shop shop;

    public List<Booking> bookings;

    /**
     * Fields are public and mutable, and the list is stored as given, without copying.
     */
    public ShopWithBookings(Shop shop, List<Booking> bookings) {
        this.shop = shop;
        this.bookings = bookings;
    }
}
