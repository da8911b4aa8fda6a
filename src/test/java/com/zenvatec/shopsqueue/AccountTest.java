/*
 * Runs the account menu end to end against the backend: editing the profile, changing the email,
 * listing and revoking sessions, and logging out. Each test starts a logged-in MainActivity, picks
 * a menu item and waits for the destination. It then checks the screen, MapUtils.currentUser and
 * the server's state through direct HTTP calls.
 */
package com.zenvatec.shopsqueue;

import static com.zenvatec.shopsqueue.UserShopTest.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.location.util.MapUtils;
import app.ui.bookings.SessionListAdapter;

import com.zenvatec.shopsqueue.api.dto.Session;
import com.zenvatec.shopsqueue.ui.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTest {
    /**
     * Opens the profile and waits until the name field reads "Name", so the form is filled before
     * a test types into it.
     */
    private static MainActivity profile(String email) {
        MainActivity activity = startLoggedIn(email);
        shadowOf(activity).clickMenuItem(R.id.mainMenuProfile);
        waitFor(() -> activity.navController.getCurrentDestination().getId() == R.id.userProfileFragment
                && "Name".equals(UserMapTest.text(activity, R.id.nameInput)));
        return activity;
    }

    @Test
    public void editsTheProfile() {
        String email = createUser("USER", null);
        MainActivity activity = profile(email);
        View root = activity.getWindow().getDecorView();
        type(root, R.id.surnameInput, "Renamed");
        activity.findViewById(R.id.userSaveEdit).performClick();
        waitFor(() -> activity.navController.getCurrentDestination().getId() == R.id.userMainFragment);
        assertEquals("Renamed", MapUtils.currentUser.getSurname());
        // A GET with a fresh login confirms that the server, not just the app, kept the change.
        assertTrue(http("GET", "users/me", login(email), null, null).contains("\"surname\":\"Renamed\""));
    }

    @Test
    public void aChangedEmailMustBeConfirmedAgain() {
        MainActivity activity = profile(createUser("USER", null));
        String newEmail = uniqueEmail("moved");
        type(activity.getWindow().getDecorView(), R.id.emailInput, newEmail);
        activity.findViewById(R.id.userSaveEdit).performClick();
        // A changed email ends the login: the app lands on the login screen with the not-confirmed
        // toast.
        waitFor(() -> activity.navController.getCurrentDestination().getId() == R.id.loginFragment);
        assertEquals(activity.getString(R.string.login_email_not_confirmed), ShadowToast.getTextOfLatestToast());
        assertNull(MapUtils.currentUser);
        assertTrue(backend.confirmationCode(newEmail) != null);
    }

    @Test
    public void listsTheSessionsAndRevokesAnother() {
        String email = createUser("USER", null);
        // A second login stands for another device, so the list shows two sessions.
        String otherDevice = login(email);
        MainActivity activity = startLoggedIn(email);
        shadowOf(activity).clickMenuItem(R.id.mainMenuSessions);
        waitFor(() -> activity.navController.getCurrentDestination().getId() == R.id.sessionsFragment);
        RecyclerView sessions = list(activity, R.id.userSessionsList, 2);
        SessionListAdapter adapter = (SessionListAdapter) sessions.getAdapter();
        // The order of the two rows is not assumed; the other session is whichever row is not
        // current.
        int other = adapter.getItem(0).isCurrentSession() ? 1 : 0;
        // The current marker stays hidden on the other device's row.
        assertEquals(View.GONE, sessions.findViewHolderForAdapterPosition(other).itemView
                .findViewById(R.id.sessionIsCurrent).getVisibility());

        // Clicking the row and confirming revokes that session, leaving one row.
        sessions.findViewHolderForAdapterPosition(other).itemView.performClick();
        confirmDialog();
        waitFor(() -> adapter.getItemCount() == 1);
        Session left = adapter.getItem(0);
        assertTrue(left.isCurrentSession());
        // A refused call surfaces as an AssertionError whose message ends in 401. The
        // IllegalStateException escapes this catch, so a token that still works fails the test.
        try {
            http("GET", "users/me", otherDevice, null, null);
            throw new IllegalStateException("the revoked session still works");
        } catch (AssertionError refused) {
            assertTrue(refused.getMessage().endsWith("401"));
        }
    }

    @Test
    public void logsOut() {
        MainActivity activity = startLoggedIn(createUser("USER", null));
        shadowOf(activity).clickMenuItem(R.id.mainMenuLogout);
        waitFor(() -> activity.navController.getCurrentDestination().getId() == R.id.loginFragment);
        assertNull(MapUtils.currentUser);
        // Logging out also clears the stored token.
        assertNull(ShopsQueueApplication.appComponent.storeProvider.get().getToken());
    }
}
