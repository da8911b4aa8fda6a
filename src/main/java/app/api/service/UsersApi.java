/*
 * Declares the user endpoints; the list calls take a page query, and single users are addressed by
 * id in the path.
 */
package app.api.service;

import app.api.ApiCall;

import com.zenvatec.shopsqueue.api.dto.NewSimpleUser;
import com.zenvatec.shopsqueue.api.dto.NewUser;
import com.zenvatec.shopsqueue.api.dto.Page;
import com.zenvatec.shopsqueue.api.dto.UserDetails;

import retrofit2.http.*;

/**
 * Users: the admin's paged list and edits, a shop's owners, and the user's own profile.
 */
public interface UsersApi {
    @GET("users")
    ApiCall<Page<UserDetails>> getAllUsers(@Query("page") int page);

    /**
     * Sends both page and shopId as query parameters, not in the path.
     */
    @GET("users/owners")
    ApiCall<Page<UserDetails>> listOwners(@Query("page") int page, @Query("shopId") int shopId);

    @GET("users/{userId}")
    ApiCall<UserDetails> getUserById(@Path("userId") int userId);

    @POST("users")
    ApiCall<UserDetails> addNewUser(@Body NewUser user);

    @PUT("users/{userId}")
    ApiCall<UserDetails> updateUser(@Path("userId") int userId, @Body NewUser user);

    @DELETE("users/{userId}")
    ApiCall<Void> deleteUser(@Path("userId") int userId);

    /**
     * Takes a NewSimpleUser body rather than NewUser, and names no id in the path.
     */
    @PUT("users/me")
    ApiCall<UserDetails> updateCurrentUser(@Body NewSimpleUser user);
}
