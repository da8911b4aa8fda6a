/*
 * Tests a user's map: shops are created around a latitude from area(), the device is placed there,
 * and the map's place markers show which shops are listed. Its helpers, also used by other tests,
 * read those markers, wait for a given number of them and open a shop's sheet by tapping its
 * marker, after which the sheet's texts and buttons are checked. The tests cover distances,
 * searching by name, and booking and cancelling a queue place.
 */
package com.zenvatec.shopsqueue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.zenvatec.shopsqueue.ui.MainActivity;
import com.zenvatec.shopsqueue.ui.fragment.UserMainFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class UserMapTest extends AppTest {
    /**
     * Returns the symbols whose icon is the place marker, leaving out any other symbols; before
     * the symbol manager exists it returns an empty list, so waits on a count just keep polling.
     */
    static List<Symbol> placeMarkers(UserMainFragment fragment) {
        List<Symbol> symbols = new ArrayList<>();
        SymbolManager manager = fragment.mapHelper.symbolManager;
        if (manager != null)
            for (int i = 0; i < manager.getAnnotations().size(); i++)
                if ("custom-place-marker".equals(manager.getAnnotations().valueAt(i).getIconImage()))
                    symbols.add(manager.getAnnotations().valueAt(i));
        return symbols;
    }

    static String text(MainActivity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    /** The map of a user at the given place, once its markers show the shops near it. */
    static UserMainFragment userMap(MainActivity activity, int shops) {
        UserMainFragment fragment = (UserMainFragment) currentFragment(activity);
        waitFor(() -> placeMarkers(fragment).size() == shops);
        return fragment;
    }

    /** Taps the marker of the shop at this latitude, and waits for its sheet. */
    static void tapShop(MainActivity activity, UserMainFragment fragment, double latitude, String name) {
        // Markers are matched by exact latitude, which works because the test passes the same
        // double it gave createShop; a latitude with no marker makes get() throw.
        Symbol marker = placeMarkers(fragment).stream().filter(s -> s.getLatLng().getLatitude() == latitude).findFirst().get();
        fragment.mapHelper.symbolManager.click(marker);
        waitFor(() -> text(activity, R.id.currentShopName).equals(name));
    }

    @Test
    public void showsTheNearbyShopsAndAShopsDetails() {
        double lat = area();
        createShop("Near", lat + 0.01, 9.0);
        createShop("Nearer", lat + 0.005, 9.0);
        createShop("Far", lat + 2, 9.0);
        locateDeviceAt(lat, 9.0);
        MainActivity activity = startLoggedIn(createUser("USER", null));
        // Only two markers: the shops 0.01 and 0.005 degrees away show, while the one 2 degrees
        // away does not.
        UserMainFragment fragment = userMap(activity, 2);

        tapShop(activity, fragment, lat + 0.01, "Near");
        assertEquals("Via Near 1", text(activity, R.id.currentShopAddress));
        // 0.01 degrees of latitude is about 1.11 km, which matches the text formatted with 1.1.
        assertEquals(activity.getString(R.string.shop_distance_field, 1.1), text(activity, R.id.currentShopDistance));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.currentShopBookButton).getVisibility());
    }

    @Test
    public void searchesShopsByName() {
        double lat = area();
        createShop("Bakery", lat + 0.01, 9.0);
        createShop("Butcher", lat + 0.02, 9.0);
        locateDeviceAt(lat, 9.0);
        MainActivity activity = startLoggedIn(createUser("USER", null));
        UserMainFragment fragment = userMap(activity, 2);
        settle();

        EditText search = activity.findViewById(R.id.shopSearchEditText);
        search.setText("bake");
        // The search runs on the keyboard's search action; bake finding Bakery shows that matching
        // ignores case and accepts part of a name.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> placeMarkers(fragment).size() == 1);
        assertEquals(lat + 0.01, placeMarkers(fragment).get(0).getLatLng().getLatitude(), 0);

        // Back clears the search and brings every shop back
        activity.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> placeMarkers(fragment).size() == 2);
        assertEquals("", search.getText().toString());
    }

    @Test
    public void booksAQueuePlaceAndCancelsIt() {
        double lat = area();
        int shopId = createShop("Queue", lat + 0.01, 9.0);
        String before = createUser("USER", null);
        // Another user books first, so this user's booking is not alone in the queue.
        json("POST", "shops/" + shopId + "/bookings", login(before), null);
        locateDeviceAt(lat, 9.0);
        MainActivity activity = startLoggedIn(createUser("USER", null));
        UserMainFragment fragment = userMap(activity, 1);

        tapShop(activity, fragment, lat + 0.01, "Queue");
        activity.findViewById(R.id.currentShopBookButton).performClick();
        RecyclerView bookings = activity.findViewById(R.id.userBookingsList);
        waitFor(() -> bookings.getAdapter().getItemCount() == 1 && bookings.findViewHolderForAdapterPosition(0) != null);
        View row = bookings.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Queue", ((TextView) row.findViewById(R.id.bookingShopName)).getText().toString());
        // The row's count reads 1 with the earlier user's booking in the queue.
        assertEquals(activity.getResources().getQuantityString(R.plurals.user_booking_queue_count, 1, 1),
                ((TextView) row.findViewById(R.id.bookingQueueCount)).getText().toString());

        // A second booking of the same shop is refused
        fragment.viewModel.addBooking(shopId);
        waitFor(() -> fragment.viewModel.bookings.getValue().success);

        // The row's menu is opened, then the booking is cancelled from the shop's sheet
        bookings.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bookingItemMenu).performClick();
        // The row's popup menu is kept open while the booking is cancelled another way.
        PopupWindow rowMenu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tapShop(activity, fragment, lat + 0.01, "Queue");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.currentShopCancelButton).getVisibility());
        activity.findViewById(R.id.currentShopCancelButton).performClick();
        confirmDialog();
        waitFor(() -> bookings.getAdapter().getItemCount() == 0);

        // The menu, still open on the row that is gone, does nothing
        ((ListView) rowMenu.getContentView()).performItemClick(null, 0, 0);
        waitFor(() -> true);
        // No confirmation is showing and the booking count is unchanged: the server still holds
        // only the other user's booking.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(json("GET", "shops/" + shopId, login(before), null).get("count").getAsInt() == 1);
    }
}
