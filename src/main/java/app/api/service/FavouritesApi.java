/*
 * Declares the favourite endpoints, keyed by user and shop ids in the path.
 */
package app.api.service;

import app.api.ApiCall;

import com.zenvatec.shopsqueue.api.dto.Shop;

import java.util.List;

import retrofit2.http.*;

/**
 * A user's favourite shops.
 */
public interface FavouritesApi {
    @GET("users/{userId}/favourites")
    ApiCall<List<Shop>> getUserFavouriteShops(@Path("userId") int userId);

    /**
     * PUT and DELETE share this path; only the verb tells adding from removing, and neither
     * returns a body.
     */
    @PUT("users/{userId}/favourites/{shopId}")
    ApiCall<Void> addShopToUserFavourites(@Path("userId") int userId, @Path("shopId") int shopId);

    @DELETE("users/{userId}/favourites/{shopId}")
    ApiCall<Void> removeShopFromUserFavourites(@Path("userId") int userId, @Path("shopId") int shopId);
}
