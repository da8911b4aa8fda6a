/*
 * Declares the account endpoints; every method returns an ApiCall, so calling it sends the request
 * at once.
 */
package app.api.service;

import app.api.ApiCall;

import com.zenvatec.shopsqueue.api.dto.AuthResponse;
import com.zenvatec.shopsqueue.api.dto.NewSimpleUser;
import com.zenvatec.shopsqueue.api.dto.UserDetails;

import retrofit2.http.*;

/**
 * Accounts: sign up, login and logout.
 */
public interface AuthApi {
    @POST("auth/register")
    ApiCall<UserDetails> registerUser(@Body NewSimpleUser user);

    /**
     * The credentials go as a form body, not as JSON.
     */
    @FormUrlEncoded
    @POST("auth/login")
    ApiCall<AuthResponse> login(@Field("email") String email, @Field("password") String password);

    @POST("auth/logout")
    ApiCall<Void> logout();
}
