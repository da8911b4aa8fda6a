/*
 * Declares the booking endpoints; ids travel only in the path, and no method sends a request body.
 */
package app.api.service;

import app.api.ApiCall;

import com.zenvatec.shopsqueue.api.dto.Booking;
import com.zenvatec.shopsqueue.api.dto.BookingWithCount;

import java.util.List;

import retrofit2.http.*;

/**
 * Queues: a user's bookings, and a shop's queue for its owner.
 */
public interface BookingApi {
    @GET("users/{userId}/bookings")
    ApiCall<List<BookingWithCount>> getBookingsByUserId(@Path("userId") int userId);

    /**
     * Same path as getBookingsByShopId and deleteBookingsByShop; only the HTTP verb picks the
     * action.
     */
    @POST("shops/{shopId}/bookings")
    ApiCall<BookingWithCount> addBookingToShop(@Path("shopId") int shopId);

    @DELETE("bookings/{bookingId}")
    ApiCall<Void> deleteBooking(@Path("bookingId") int bookingId);

    @GET("shops/{shopId}/bookings")
    ApiCall<List<Booking>> getBookingsByShopId(@Path("shopId") int shopId);

    /**
     * Posts to a sub-path with no body, and the reply has none either, so success listeners get
     * null.
     */
    @POST("shops/{shopId}/bookings/next")
    ApiCall<Void> callNextUser(@Path("shopId") int shopId);

    @DELETE("shops/{shopId}/bookings")
    ApiCall<Void> deleteBookingsByShop(@Path("shopId") int shopId);
}
