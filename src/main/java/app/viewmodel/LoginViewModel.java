/*
 * Tracks through the state stream whether the user is logged in. The constructor either reports
 * logged out at once, when no token is stored, or asks the server for the current user. login and
 * signUp share one private path that stores the token, posts the auth response and then calls
 * onLoggedIn. logout always ends in onLoggedOut.
 */
package app.viewmodel;

import app.SessionStore;
import app.api.ApiCall;
import app.api.service.AuthApi;
import app.api.service.UserApi;
import app.location.util.MapUtils;
import app.ui.events.EventLiveData;

import androidx.lifecycle.ViewModel;

import com.zenvatec.shopsqueue.api.dto.AuthResponse;
import com.zenvatec.shopsqueue.api.dto.NewSimpleUser;
import com.zenvatec.shopsqueue.api.dto.UserDetails;

/**
 * The session of the app's user. A stored session is restored at start; a login keeps the token
 * and sets {@link MapUtils#currentUser}. The state holds the logged in user, and a success without
 * a user once logged out.
 */
public class LoginViewModel extends ViewModel {

    public final AuthApi authApi;
    public final UserApi userApi;
    public final SessionStore sessionStore;

    public final EventLiveData<UserDetails> state = new EventLiveData<>();
    /**
     * Gets every successful auth response, from login as well as from sign-up, but errors from
     * sign-up only.
     */
    public final EventLiveData<AuthResponse> authResult = new EventLiveData<>();
    /**
     * Carries only the error of a failed session restore and never a success.
     */
    public final EventLiveData<UserDetails> reloginError = new EventLiveData<>();

    public LoginViewModel(AuthApi authApi, UserApi userApi, SessionStore sessionStore) {
        this.authApi = authApi;
        this.userApi = userApi;
        this.sessionStore = sessionStore;

        // With no stored token there is nothing to restore, so no request is made and the state is
        // set to logged out.
        if (sessionStore.getToken() == null) {
            state.postSuccess(null);
            return;
        }
        // Restore the stored session
        state.postLoading();
        ApiCall<UserDetails> call = userApi.getCurrentUser();
        call.successListeners.add(this::onLoggedIn);
        // A failed restore drops the stored session and reports logged out through state. The
        // error goes to reloginError, apart from login errors, which go to state.
        call.errorListeners.add(throwable -> {
            sessionStore.clear();
            state.postSuccess(null);
            reloginError.postError(throwable);
        });
    }

    public EventLiveData<UserDetails> getState() {
        return state;
    }

    public EventLiveData<UserDetails> getReloginError() {
        return reloginError;
    }

    public void login(String email, String password) {
        // Loading is posted here but not in signUp, so only login shows progress on state.
        state.postLoading();
        login(email, password, state);
    }

    /**
     * A new account logs in with the details it signed up with; an error goes to the sign-up
     * screen only.
     */
    public void signUp(NewSimpleUser newUser, UserDetails details) {
        login(newUser.email, newUser.password, authResult);
    }

    /** A success keeps the session and logs the user in; an error goes to the screen that asked. */
    private void login(String email, String password, EventLiveData<?> screen) {
        ApiCall<AuthResponse> call = authApi.login(email, password);
        call.successListeners.add(response -> {
            // The token is stored before any success is posted, so observers of authResult or
            // state find it already saved.
            sessionStore.setToken(response.getToken());
            authResult.postSuccess(response);
            onLoggedIn(response.getUser());
        });
        // screen is state for a login and authResult for a sign-up.
        call.errorListeners.add(screen::postError);
    }

    public void logout() {
        ApiCall<Void> call = authApi.logout();
        // Both outcomes clear the local session, so logout completes locally even when the server
        // call fails.
        call.successListeners.add(ignored -> onLoggedOut());
        call.errorListeners.add(ignored -> onLoggedOut());
    }

    public void onLoggedIn(UserDetails user) {
        // A static field, so every reader of MapUtils.currentUser sees this user.
        MapUtils.currentUser = user;
        state.postSuccess(user);
    }

    public void onLoggedOut() {
        sessionStore.clear();
        MapUtils.currentUser = null;
        state.postSuccess(null);
    }
}
