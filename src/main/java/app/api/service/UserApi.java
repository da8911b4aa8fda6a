/*
 * Fetches the caller's own details; the path carries no user id.
 */
package app.api.service;

import app.api.ApiCall;

import com.zenvatec.shopsqueue.api.dto.UserDetails;

import retrofit2.http.*;

/**
 * The logged in user.
 */
public interface UserApi {
    @GET("users/me")
    ApiCall<UserDetails> getCurrentUser();
}
