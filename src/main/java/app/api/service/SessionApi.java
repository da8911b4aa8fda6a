/*
 * Lists the caller's sessions and revokes one by id; the revoke has no reply body, so its
 * listeners get null.
 */
package app.api.service;

import app.api.ApiCall;

import com.zenvatec.shopsqueue.api.dto.Session;

import java.util.List;

import retrofit2.http.*;

/**
 * The current user's login sessions.
 */
public interface SessionApi {
    @GET("users/me/sessions")
    ApiCall<List<Session>> listCurrentUserSessions();

    @DELETE("users/me/sessions/{sessionId}")
    ApiCall<Void> revokeSession(@Path("sessionId") int sessionId);
}
