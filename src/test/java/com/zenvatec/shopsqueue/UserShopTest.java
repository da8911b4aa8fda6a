/*
 * Tests a user's favourites and orders, starting from a shop's sheet on the map and checking the
 * result both on screen and on the server through http. Its list helper, shared with the other
 * tests, waits until a list shows an exact number of rows, and the tests go back through it
 * whenever they need a row to click.
 */
package com.zenvatec.shopsqueue;

import static com.zenvatec.shopsqueue.UserMapTest.tapShop;
import static com.zenvatec.shopsqueue.UserMapTest.userMap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.api.model.Identifiable;
import app.location.util.MapUtils;
import app.ui.bookings.UserBookingListAdapter;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.zenvatec.shopsqueue.api.dto.ShoppingList;
import com.zenvatec.shopsqueue.ui.MainActivity;
import com.zenvatec.shopsqueue.ui.fragment.UserMainFragment;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

public class UserShopTest extends AppTest {
    /**
     * Ready means the adapter is set, holds exactly items rows and, unless items is 0, has laid
     * out a holder for the last row, so callers can click any row at once.
     */
    static RecyclerView list(MainActivity activity, int id, int items) {
        RecyclerView list = activity.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == items
                && (items == 0 || list.findViewHolderForAdapterPosition(items - 1) != null));
        return list;
    }

    @Test
    public void favouritesAShopAndPicksItFromTheFavourites() {
        double lat = area();
        int shopId = createShop("Corner", lat + 0.01, 9.0);
        locateDeviceAt(lat, 9.0);
        String email = createUser("USER", null);
        MainActivity activity = startLoggedIn(email);
        UserMainFragment fragment = userMap(activity, 1);

        tapShop(activity, fragment, lat + 0.01, "Corner");
        View star = activity.findViewById(R.id.starButton);
        star.performClick();
        // The star is selected at once, while the server's copy is only waited for below.
        assertTrue(star.isSelected());
        String path = "users/" + MapUtils.currentUser.getId() + "/favourites";
        // The favourites path needs the user's id, read from MapUtils.currentUser after login.
        waitFor(() -> http("GET", path, login(email), null, null).contains("\"id\":" + shopId));

        // Close the sheet, then pick the shop from the favourites screen
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(activity).clickMenuItem(R.id.userFavouriteShops);
        waitFor(() -> activity.navController.getCurrentDestination().getId() == R.id.userFavouriteShopsFragment);
        list(activity, R.id.userFavouriteShopsList, 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> activity.navController.getCurrentDestination().getId() == R.id.userMainFragment
                && "Corner".equals(UserMapTest.text(activity, R.id.currentShopName)));
        // The star is still selected when the sheet is reopened from the favourites screen.
        assertTrue(activity.findViewById(R.id.starButton).isSelected());
    }

    @Test
    public void ordersAShopsProductsAndCancelsTheOrder() {
        double lat = area();
        int shopId = createShop("Grocer", lat + 0.01, 9.0);
        String owner = createUser("OWNER", shopId);
        createProduct(owner, "Bread", 1.5);
        createProduct(owner, "Milk", 1.25);
        locateDeviceAt(lat, 9.0);
        MainActivity activity = startLoggedIn(createUser("USER", null));
        UserMainFragment fragment = userMap(activity, 1);

        tapShop(activity, fragment, lat + 0.01, "Grocer");
        activity.findViewById(R.id.shoppingButton).performClick();
        waitFor(() -> activity.navController.getCurrentDestination().getId() == R.id.userShopProductsFragment);
        RecyclerView products = list(activity, R.id.productsList, 2);
        // The send button stays hidden until a product is picked.
        assertEquals(View.GONE, activity.findViewById(R.id.sendOrder).getVisibility());
        products.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The list is looked up again before the second click, waiting for both rows to be laid
        // out.
        list(activity, R.id.productsList, 2).findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> activity.findViewById(R.id.sendOrder).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.sendOrder).performClick();

        // Back on the map, the order is among the bookings
        waitFor(() -> activity.navController.getCurrentDestination().getId() == R.id.userMainFragment);
        RecyclerView bookings = list(activity, R.id.userBookingsList, 1);
        UserBookingListAdapter adapter = (UserBookingListAdapter) bookings.getAdapter();
        ShoppingList order = (ShoppingList) adapter.getItem(0);
        assertEquals(2, order.getProducts().size());
        // 1.5 for bread plus 1.25 for milk gives 2.75.
        assertEquals(2.75, order.getTotal(), 0.001);
        // The owner sees the one order on their side too.
        JsonArray ownerOrders = JsonParser.parseString(http("GET", "shops/mine/shopping-lists", login(owner), null, null)).getAsJsonArray();
        assertEquals(1, ownerOrders.size());

        // Deletes the order through the adapter's listener, as its row menu would, with the order
        // cast to Identifiable; after the confirmation both the list and the owner's orders are
        // empty.
        adapter.deleteListener.onMenuItemClick(new RoboMenuItem(R.id.deleteMenuAction), (Identifiable) order);
        confirmDialog();
        waitFor(() -> adapter.getItemCount() == 0);
        assertEquals("[]", http("GET", "shops/mine/shopping-lists", login(owner), null, null));
    }
}
