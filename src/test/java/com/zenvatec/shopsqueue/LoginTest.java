/*
 * Drives the login screen: each role landing on its own home, field validation stopping a submit,
 * the error dialog for a wrong password, and an unconfirmed email followed through its
 * confirmation link to a login. loginScreen starts MainActivity and waits until it rests on the
 * login form, and submit fills both fields and taps the button. Results are read from the nav
 * controller's destination, the latest dialog's message and MapUtils.currentUser.
 */
package com.zenvatec.shopsqueue;

import static com.zenvatec.shopsqueue.AdminTest.backTo;
import static com.zenvatec.shopsqueue.UserMapTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.location.util.MapUtils;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvatec.shopsqueue.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class LoginTest extends AppTest {
    private MainActivity loginScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The button check waits for the fragment's view, not just for the change of destination.
        waitFor(() -> activity.navController.getCurrentDestination().getId() == R.id.loginFragment
                && activity.findViewById(R.id.login_button) != null);
        return activity;
    }

    private static String dialogMessage() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Null when no dialog has been shown yet, so that waitFor can poll this until a message
        // appears.
        return dialog == null ? null : String.valueOf(((TextView) dialog.findViewById(android.R.id.message)).getText());
    }

    static void submit(MainActivity activity, String email, String password) {
        type(activity.getWindow().getDecorView(), R.id.emailInput, email);
        type(activity.getWindow().getDecorView(), R.id.passwordInput, password);
        activity.findViewById(R.id.login_button).performClick();
    }

    @Test
    public void logsInAtTheHomeOfEachRole() {
        // The owner is created with a shop of its own.
        String owner = createUser("OWNER", createShop("Login", area(), 9.0));
        // Row i of logins must match entry i of homes: the admin, then the owner, then a plain
        // user.
        String[][] logins = {{ADMIN_EMAIL, "admin-password"}, {owner, PASSWORD}, {createUser("USER", null), PASSWORD}};
        int[] homes = {R.id.adminFragment, R.id.ownerBookingsFragment, R.id.userMainFragment};
        for (int i = 0; i < homes.length; i++) {
            // The session store is cleared before each start, so the activity opens on login even
            // though the previous pass logged in.
            ShopsQueueApplication.appComponent.storeProvider.get().clear();
            MainActivity activity = loginScreen();
            submit(activity, logins[i][0], logins[i][1]);
            int home = homes[i];
            waitFor(() -> activity.navController.getCurrentDestination().getId() == home);
            assertEquals(logins[i][0], MapUtils.currentUser.getEmail());
            assertNotNull(ShopsQueueApplication.appComponent.storeProvider.get().getToken());
        }
    }

    @Test
    public void anInvalidFieldSendsNothing() {
        MainActivity activity = loginScreen();
        submit(activity, "not-an-email", "short");
        // One idle lets validation run, since no request is expected to go out.
        waitFor(() -> true);
        assertEquals(activity.getString(R.string.form_invalid_email_field),
                ((TextInputLayout) activity.findViewById(R.id.emailInputLayout)).getError());
        assertEquals(activity.getString(R.string.form_field_too_short),
                ((TextInputLayout) activity.findViewById(R.id.passwordInputLayout)).getError());
        // The button stays visible and no user is set, so no login went through.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_button).getVisibility());
        assertNull(MapUtils.currentUser);
    }

    @Test
    public void aWrongPasswordShowsTheLoginError() {
        MainActivity activity = loginScreen();
        submit(activity, ADMIN_EMAIL, "wrong-password");
        waitFor(() -> dialogMessage() != null);
        assertEquals(activity.getString(R.string.error_login_invalid), dialogMessage());
        // The error leaves the app on the login destination.
        assertEquals(R.id.loginFragment, activity.navController.getCurrentDestination().getId());
    }

    @Test
    public void anUnconfirmedEmailIsToldToConfirm() throws IOException {
        String email = uniqueEmail("unconfirmed");
        // Registering through the public endpoint, unlike createUser, leaves the account
        // unconfirmed.
        json("POST", "auth/register", null, "{\"name\":\"Una\",\"surname\":\"Confirmed\",\"email\":\"" + email
                + "\",\"password\":\"" + PASSWORD + "\"}");
        MainActivity activity = loginScreen();
        submit(activity, email, PASSWORD);
        waitFor(() -> dialogMessage() != null);
        assertEquals(activity.getString(R.string.login_email_not_confirmed), dialogMessage());

        // The link the backend printed confirms the email and leads to the app's login screen with
        // the email filled in; the password alone then logs in
        HttpURLConnection confirm = (HttpURLConnection) new URL(url() + "auth/confirm/" + backend.confirmationCode(email)).openConnection();
        // Redirects are not followed, so the 302 answer's Location header, the app link, can be
        // read.
        confirm.setInstanceFollowRedirects(false);
        assertEquals(302, confirm.getResponseCode());
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(confirm.getHeaderField("Location")));
        // The link must resolve to MainActivity through the app's manifest.
        assertEquals(MainActivity.class.getName(), activity.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // Building the activity with the link as its intent replays opening that link.
        MainActivity linked = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        waitFor(() -> linked.findViewById(R.id.login_button) != null);
        // The email is filled in from the link, so only the password is typed.
        assertEquals(email, text(linked, R.id.emailInput));
        type(linked.getWindow().getDecorView(), R.id.passwordInput, PASSWORD);
        linked.findViewById(R.id.login_button).performClick();
        backTo(linked, R.id.userMainFragment);
        assertNotNull(MapUtils.currentUser);
    }
}
