/*
 * Shared base for the app's Robolectric tests. It starts the backend once per JVM and clears the
 * logged-in user before each test. Its helpers seed data over the backend's HTTP API, log in,
 * start MainActivity with a stored session, set the device's location and tap dialogs. The main
 * looper is paused, so nothing posted to it runs until waitFor idles it. Every helper that waits
 * on the UI goes through waitFor, which advances the looper and polls a condition with a
 * ten-second limit.
 */
package com.zenvatec.shopsqueue;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.SessionStore;
import app.location.util.MapUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvatec.shopsqueue.ui.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import shopsqueue.backend.Backend;

/**
 * Runs the app under Robolectric against the backend stand-in, which the first test starts on the
 * port that the build reserved. Data is seeded through the backend's own HTTP API.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {
    /**
     * Password of every account the helpers create; login uses a separate one for the admin.
     */
    public static final String PASSWORD = "password1";
    public static final String ADMIN_EMAIL = "admin@shopsqueue.test";
    /**
     * Counter that, together with nanoTime, keeps each uniqueEmail result distinct.
     */
    private static final AtomicInteger counter = new AtomicInteger();
    /**
     * Index into the hundred latitude bands that area() hands out.
     */
    private static final AtomicInteger areas = new AtomicInteger();
    /**
     * Set by the first startBackend that binds the port; it stays null when the port was already
     * taken.
     */
    public static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        // BeforeClass runs once per test class, and the static field keeps later classes from
        // starting a second backend in the same JVM.
        if (backend != null)
            return;
        try {
            // The port comes from the shopsqueue.backend.port system property. On a BindException
            // the field stays null, and the HTTP helpers still reach whatever serves url().
            backend = Backend.start(Integer.getInteger("shopsqueue.backend.port"));
        } catch (BindException alreadyRunning) {
            // Started by another copy of this class in an earlier sandbox
        }
    }

    @Before
    public void forgetUser() {
        // With the static current user cleared before each test, startLoggedIn can wait for it to
        // be set again, and LoginTest can assert that no login took place.
        MapUtils.currentUser = null;
    }

    public static String url() {
        // Paths such as "shops" are appended with no separator, so this value must end where a
        // path can follow.
        return System.getProperty("shopsqueue.api.url");
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        // Each pass first idles the looper for 20 ms of virtual time, so posted and delayed
        // messages run; only then is the condition checked, so even a condition already true gets
        // one idle. The deadline is wall-clock time, so a condition that is never met fails after
        // about ten seconds. The short real sleep gives background threads time to finish.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean())
                return;
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the requests in flight come back, as a user who waits a moment would. */
    public static void settle() {
        // Idles the looper for about 300 ms of wall-clock time. It is used where no visible change
        // exists to wait on, such as a search that finds nothing.
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    public static String uniqueEmail(String prefix) {
        // The counter separates calls made within the same nanosecond, and nanoTime keeps runs
        // that share one backend apart; for example, "owner" becomes owner3-<nanos>.
        return prefix + counter.incrementAndGet() + "-" + System.nanoTime() + "@shopsqueue.test";
    }

    /** An HTTP request to the backend; the answer's JSON, or an AssertionError with its status. */
    public static String http(String method, String path, String token, String body, String contentType) {
        try {
            // The path is appended as given, so any query string must already be encoded.
            HttpURLConnection connection = (HttpURLConnection) new URL(url() + path).openConnection();
            connection.setRequestMethod(method);
            if (token != null)
                connection.setRequestProperty("Authorization", "Bearer " + token);
            // A body is sent only when one is given, and only then is contentType used.
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            // Any status of 300 or more fails the calling test, so callers only ever see the body
            // of a successful answer.
            if (status >= 300)
                throw new AssertionError(method + " " + path + " answered " + status);
            return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    public static JsonObject json(String method, String path, String token, String body) {
        String answer = http(method, path, token, body, "application/json");
        // An empty answer gives null instead of a parse error; an answer that is not a JSON
        // object, such as an array, throws from getAsJsonObject.
        return answer.isEmpty() ? null : JsonParser.parseString(answer).getAsJsonObject();
    }

    public static String login(String email) {
        // The admin has its own password, and every other account was made with PASSWORD. The form
        // body is not URL-encoded, so neither value may contain & or =.
        String password = email.equals(ADMIN_EMAIL) ? "admin-password" : PASSWORD;
        String answer = http("POST", "auth/login", null, "email=" + email + "&password=" + password,
                "application/x-www-form-urlencoded");
        // Every call performs a fresh login and returns the answer's token field.
        return JsonParser.parseString(answer).getAsJsonObject().get("token").getAsString();
    }

    public static int createShop(String name, double latitude, double longitude) {
        // The name is placed into the JSON unescaped, so it must not contain quotes. The method
        // returns the id the backend assigns.
        return json("POST", "shops", login(ADMIN_EMAIL), "{\"name\":\"" + name + "\",\"address\":\"Via " + name
                + " 1\",\"latitude\":" + latitude + ",\"longitude\":" + longitude + "}").get("id").getAsInt();
    }

    /** A confirmed, active account; an owner runs the given shop. Returns its email. */
    public static String createUser(String role, Integer shopId) {
        String email = uniqueEmail(role.toLowerCase());
        // A null shopId is written out as JSON null through the concatenation, which is how users
        // without a shop are made. The role's lowercase form prefixes the email, so USER gives
        // user7-<nanos>.
        json("POST", "users", login(ADMIN_EMAIL), "{\"name\":\"Name\",\"surname\":\"" + role + "\",\"email\":\"" + email
                + "\",\"password\":\"" + PASSWORD + "\",\"role\":\"" + role + "\",\"active\":true,\"shopId\":" + shopId + "}");
        return email;
    }

    /** The backend's user with this email, found through the admin's pages; null when there is none. */
    public static JsonObject userByEmail(String email) {
        String admin = login(ADMIN_EMAIL);
        // Pages are read from 0 until one comes back with an empty data array, so an email that is
        // missing costs one request per page plus one more.
        for (int page = 0; ; page++) {
            JsonObject answer = json("GET", "users?page=" + page, admin, null);
            if (answer.getAsJsonArray("data").size() == 0)
                return null;
            for (JsonElement user : answer.getAsJsonArray("data"))
                if (user.getAsJsonObject().get("email").getAsString().equals(email))
                    return user.getAsJsonObject();
        }
    }

    public static int createProduct(String ownerEmail, String name, double price) {
        // Creates the product under the shop of the owner whose token is sent; every product gets
        // the same EAN.
        return json("POST", "shops/mine/products", login(ownerEmail), "{\"name\":\"" + name
                + "\",\"ean\":\"1234567890123\",\"price\":" + price + "}").get("id").getAsInt();
    }

    /**
     * Starts the app with the session of this account stored, as after an earlier login, on a device
     * that permits location.
     */
    public static MainActivity startLoggedIn(String email) {
        Context context = RuntimeEnvironment.getApplication();
        // Location is granted before the activity is built, so it is already permitted on the
        // first screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The token is written to the preferences file that SessionStore wraps, so MainActivity
        // finds a session when it starts.
        new SessionStore(context.getSharedPreferences("com.example.shopsqueue_preferences", Context.MODE_PRIVATE))
                .setToken(login(email));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // currentUser is cleared before each test, so a non-null value shows the app has loaded
        // the account, and a current fragment shows that navigation has placed the home screen.
        waitFor(() -> MapUtils.currentUser != null && currentFragment(activity) != null);
        return activity;
    }

    /** Latitude of a place far from every other test's, so that each sees only its own shops. */
    public static double area() {
        // Each call takes the next of 100 bands spaced 1.5 degrees apart: the first call gives
        // -75, the hundredth gives 73.5, and the 101st gives -75 again.
        return -75 + (areas.getAndIncrement() % 100) * 1.5;
    }

    /** The device is at this place, with location on and permitted. */
    public static void locateDeviceAt(double latitude, double longitude) {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is enabled before the fix is simulated, so location listeners on that
        // provider receive it.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(location);
    }

    /** The positive button of the latest dialog, as a user taps it. */
    public static void confirmDialog() {
        // A dialog must also be showing, since getLatestDialog can return one that was already
        // dismissed. The cast expects an androidx AlertDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // One idle of the looper lets the effects of the click run before the caller goes on.
        waitFor(() -> true);
    }

    public static Fragment currentFragment(MainActivity activity) {
        // The nav host's primary navigation fragment is the destination on screen, or null before
        // the first navigation.
        return activity.navHost.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Replaces the field's text directly; the id must name a TextView under root.
     */
    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }
}
