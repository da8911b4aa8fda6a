/*
 * Checks where the app starts for each kind of stored session: none goes to login with the action
 * bar hidden, a valid one to the role's home with MapUtils.currentUser set, and an unusable token
 * back to login with a dialog and no current user.
 */
package com.zenvatec.shopsqueue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.SessionStore;
import app.location.util.MapUtils;

import com.zenvatec.shopsqueue.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends AppTest {
    @Test
    public void startsOnTheLoginScreenWithoutASession() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> currentFragment(activity) != null);
        assertEquals(R.id.loginFragment, activity.navController.getCurrentDestination().getId());
        assertFalse(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void restoresAStoredSessionAtTheHomeOfTheUsersRole() {
        MainActivity activity = startLoggedIn(createUser("USER", null));
        assertEquals(R.id.userMainFragment, activity.navController.getCurrentDestination().getId());
        assertEquals("USER", MapUtils.currentUser.getRole().name());
        assertTrue(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void aRevokedSessionGoesBackToLoginWithAnError() {
        Context context = RuntimeEnvironment.getApplication();
        // The token is written straight into the preferences file the app reads its session from,
        // so startup tries it as it would a real login.
        new SessionStore(context.getSharedPreferences("com.example.shopsqueue_preferences", Context.MODE_PRIVATE))
                .setToken("revoked-token");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.navController.getCurrentDestination().getId() == R.id.loginFragment
                && ShadowDialog.getLatestDialog() != null);
        assertEquals(null, MapUtils.currentUser);
    }
}
