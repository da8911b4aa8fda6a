/*
 * Tests the sign-up form reached from the login screen: signUpScreen opens it on a fresh app
 * without a session, signUp fills and submits it and waits for the resulting dialog, and message
 * reads that dialog's text.
 */
package com.zenvatec.shopsqueue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zenvatec.shopsqueue.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SignUpTest extends AppTest {
    private static MainActivity signUpScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.login_button) != null);
        // The login screen's sign-up button opens the form; signUp later clicks the same id on the
        // form itself to submit it.
        activity.findViewById(R.id.signUpButton).performClick();
        // Waiting for the surname field as well as the destination makes sure the form's views are
        // there before typing.
        waitFor(() -> activity.navController.getCurrentDestination().getId() == R.id.signUpFragment
                && activity.findViewById(R.id.surnameInput) != null);
        return activity;
    }

    private static void signUp(MainActivity activity, String email) {
        View root = activity.getWindow().getDecorView();
        type(root, R.id.nameInput, "Sam");
        type(root, R.id.surnameInput, "Signer");
        type(root, R.id.emailInput, email);
        type(root, R.id.passwordInput, PASSWORD);
        activity.findViewById(R.id.signUpButton).performClick();
        // Both success and refusal end in a dialog, so this only waits for one; the tests tell
        // them apart by its text.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
    }

    private static String message() {
        return String.valueOf(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText());
    }

    @Test
    public void aNewAccountIsAskedToConfirmItsEmail() {
        MainActivity activity = signUpScreen();
        signUp(activity, uniqueEmail("new"));
        assertEquals(activity.getString(R.string.login_email_not_confirmed), message());
        assertEquals(activity.getString(R.string.sign_up_confirm_email_dialog_title),
                String.valueOf(((TextView) ((AlertDialog) ShadowDialog.getLatestDialog())
                        .findViewById(androidx.appcompat.R.id.alertTitle)).getText()));

        // Back on the login screen, the sign-up's error opens no second dialog
        Dialog shown = ShadowDialog.getLatestDialog();
        shown.dismiss();
        activity.onBackPressed();
        waitFor(() -> activity.navController.getCurrentDestination().getId() == R.id.loginFragment
                && activity.findViewById(R.id.login_button) != null);
        settle();
        // The same dialog object is still the latest, so no dialog was created after returning to
        // login.
        assertSame(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aDuplicateEmailIsRefused() {
        MainActivity activity = signUpScreen();
        // createUser's account already exists, so its email is taken.
        signUp(activity, createUser("USER", null));
        assertEquals(activity.getString(R.string.error_sign_up_duplicate_email), message());
        assertEquals(R.id.signUpFragment, activity.navController.getCurrentDestination().getId());
    }
}
