/*
 * Declares the shopping list endpoints; a list is created from a JSON body and deleted by its id.
 */
package app.api.service;

import app.api.ApiCall;

import com.zenvatec.shopsqueue.api.dto.NewShoppingList;
import com.zenvatec.shopsqueue.api.dto.ShoppingList;

import java.util.List;

import retrofit2.http.*;

/**
 * Shopping lists: the user's own orders, and the orders of the owner's shop.
 */
public interface OrdersApi {
    /**
     * The path has no id, so in the request only the session header added by the interceptor tells
     * who is asking.
     */
    @GET("users/me/shopping-lists")
    ApiCall<List<ShoppingList>> getMyShoppingLists();

    @POST("shopping-lists")
    ApiCall<ShoppingList> createShoppingList(@Body NewShoppingList shoppingList);

    @DELETE("shopping-lists/{listId}")
    ApiCall<Void> deleteShoppingList(@Path("listId") int listId);

    @GET("shops/mine/shopping-lists")
    ApiCall<List<ShoppingList>> getMyShopShoppingLists();
}
