/*
 * Builds the app, optionally signs in through the login form, waits for the screen to settle,
 * draws the window's root view into a bitmap and writes it as a PNG, then prints the current
 * destination's name and the file path.
 */
package com.zenvatec.shopsqueue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zenvatec.shopsqueue.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's start, as a user sees it: the backend stand-in runs, MainActivity starts against it, and
 * the screen it shows is saved as a PNG. With the settings shopsqueue.login.email and
 * shopsqueue.login.password it logs in on the login screen first. Not part of the test run: start it
 * with mvn test -Dtest=StartApp (see README).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {
    @Test
    public void start() throws IOException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> currentFragment(activity) != null);
        String email = System.getProperty("shopsqueue.login.email");
        if (email != null) {
            type(activity.getWindow().getDecorView(), R.id.emailInput, email);
            type(activity.getWindow().getDecorView(), R.id.passwordInput, System.getProperty("shopsqueue.login.password", ""));
            activity.findViewById(R.id.login_button).performClick();
            // Since && binds tighter than ||, the wait ends when the app leaves the login screen
            // or when login fails and shows its error with the button visible again, so wrong
            // credentials still end in a screenshot.
            waitFor(() -> activity.navController.getCurrentDestination().getId() != R.id.loginFragment
                    || activity.findViewById(R.id.login_button).getVisibility() == View.VISIBLE
                    && activity.loginViewModel.getState().getValue().error != null);
        }
        settle();

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // The NATIVE graphics mode on the class is what makes this draw real pixels.
        screen.draw(new Canvas(bitmap));
        File file = new File(System.getProperty("shopsqueue.screenshot", "target/screenshots/start.png")).getAbsoluteFile();
        // getAbsoluteFile gives even a bare file name a parent, so mkdirs never runs on null.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + activity.getResources().getResourceEntryName(
                activity.navController.getCurrentDestination().getId()) + "; screenshot: " + file);
    }
}
