/*
 * Reads the token anew for each request, so storing or clearing a token takes effect on the next
 * request without rebuilding the client.
 */
package app.api;

import app.SessionStore;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the stored session token to every request, when there is one.
 */
public class TokenInterceptor implements Interceptor {
    public final SessionStore sessionStore;

    public TokenInterceptor(SessionStore sessionStore) {
        this.sessionStore = sessionStore;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String token = sessionStore.getToken();
        Request request = chain.request();
        if (token != null)
            request = request.newBuilder().header("Authorization", "Bearer " + token).build();
        return chain.proceed(request);
    }
}
