/*
 * Declares the shop endpoints; the paged list takes its page as a query parameter, and writes send
 * the shop as JSON.
 */
package app.api.service;

import app.api.ApiCall;

import com.zenvatec.shopsqueue.api.dto.NewShop;
import com.zenvatec.shopsqueue.api.dto.Page;
import com.zenvatec.shopsqueue.api.dto.Shop;
import com.zenvatec.shopsqueue.api.dto.ShopResult;

import java.util.List;

import retrofit2.http.*;

/**
 * Shops: the admin's paged list and edits, and the search near a place.
 */
public interface ShopApi {
    @GET("shops")
    ApiCall<Page<Shop>> getAllShops(@Query("page") int page);

    /**
     * Coordinates and text go as query parameters; Retrofit leaves a null query out of the URL.
     */
    @GET("shops/nearby")
    ApiCall<List<ShopResult>> getShopsNearby(@Query("lat") double latitude, @Query("lng") double longitude, @Query("query") String query);

    @GET("shops/{shopId}")
    ApiCall<Shop> getShopById(@Path("shopId") int shopId);

    @POST("shops")
    ApiCall<Shop> addNewShop(@Body NewShop shop);

    /**
     * Uses the same body type as addNewShop, with the id of the shop to change in the path.
     */
    @PUT("shops/{shopId}")
    ApiCall<Shop> updateShop(@Path("shopId") int shopId, @Body NewShop shop);

    @DELETE("shops/{shopId}")
    ApiCall<Void> deleteShop(@Path("shopId") int shopId);
}
