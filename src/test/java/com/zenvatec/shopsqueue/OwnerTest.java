/*
 * Tests the owner's home, which runs the shop's booking queue, and the orders screens, reached
 * from the menu item that carries the orders-to-do badge. Each test seeds the backend with a shop,
 * its owner, products and users' bookings or shopping lists through json before the owner starts
 * the app. waitForBadge reads the badge by building the options menu the way the action bar does,
 * so the count can be checked from any screen that shows that menu.
 */
package com.zenvatec.shopsqueue;

import static com.zenvatec.shopsqueue.AdminTest.backTo;
import static com.zenvatec.shopsqueue.UserMapTest.text;
import static com.zenvatec.shopsqueue.UserShopTest.list;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import com.zenvatec.shopsqueue.ui.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class OwnerTest extends AppTest {
    @Test
    public void runsTheQueueAndCountsTheOrdersToDo() {
        int shopId = createShop("Deli", area(), 9.0);
        String owner = createUser("OWNER", shopId);
        int product = createProduct(owner, "Cheese", 4.0);
        String first = createUser("USER", null);
        // Three users join the queue; the first also sends an order below, and that order is what
        // the badge of 1 counts.
        for (String user : new String[]{first, createUser("USER", null), createUser("USER", null)})
            json("POST", "shops/" + shopId + "/bookings", login(user), null);
        json("POST", "shopping-lists", login(first), "{\"productIds\":[" + product + "]}");

        MainActivity activity = startLoggedIn(owner);
        assertEquals(R.id.ownerBookingsFragment, activity.navController.getCurrentDestination().getId());
        // Of the three bookings, two wait in the next-users list while a called user's name shows
        // above it.
        waitFor(() -> list(activity, R.id.ownerNextUsers, 2) != null);
        assertEquals("Name", text(activity, R.id.ownerLatestUserCalledName));
        assertEquals("Deli", String.valueOf(activity.getTitle()));
        waitForBadge(activity, "1");

        // Calling the next user takes one from the waiting list, leaving one.
        activity.findViewById(R.id.ownerCallNextUser).performClick();
        list(activity, R.id.ownerNextUsers, 1);

        activity.findViewById(R.id.ownerCancelAll).performClick();
        confirmDialog();
        waitFor(() -> activity.findViewById(R.id.ownerNoLatestUserMessage).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ownerNextUsersEmpty).getVisibility());
        // The queue is also empty on the server, not only on screen.
        assertEquals("[]", http("GET", "shops/" + shopId + "/bookings", login(owner), null, null));
    }

    @Test
    public void opensAnOrderInItsSheet() {
        int shopId = createShop("Baker", area(), 9.0);
        String owner = createUser("OWNER", shopId);
        int bread = createProduct(owner, "Bread", 2.0);
        int cake = createProduct(owner, "Cake", 10.5);
        // Bread at 2.0 and cake at 10.5 give the total of 12.5 that the sheet must show.
        String order = "{\"productIds\":[" + bread + "," + cake + "]}";
        json("POST", "shopping-lists", login(createUser("USER", null)), order);

        MainActivity activity = startLoggedIn(owner);
        waitForBadge(activity, "1");
        // An order sent while the owner's home is open shows on the orders screen, and back home in the badge
        json("POST", "shopping-lists", login(createUser("USER", null)), order);
        shadowOf(activity).clickMenuItem(R.id.ownerShoppingLists);
        backTo(activity, R.id.ownerOrdersFragment);
        list(activity, R.id.ownerOrdersList, 2);
        // Going back home must refresh the badge from 1 to 2, since the second order arrived after
        // the badge was first read.
        activity.navController.navigateUp();
        waitForBadge(activity, "2");
        shadowOf(activity).clickMenuItem(R.id.ownerShoppingLists);
        backTo(activity, R.id.ownerOrdersFragment);
        list(activity, R.id.ownerOrdersList, 2).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The order opens as a dialog, so it is found through ShadowDialog rather than among the
        // activity's views.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Name USER", ((TextView) sheet.findViewById(R.id.orderUserName)).getText().toString());
        assertEquals(activity.getString(R.string.total_price_label, 12.5), ((TextView) sheet.findViewById(R.id.orderTotal)).getText().toString());
        assertEquals(activity.getString(R.string.shopping_list_status_to_do), ((TextView) sheet.findViewById(R.id.orderStatus)).getText().toString());

        sheet.dismiss();
        backTo(activity, R.id.ownerOrdersFragment);
        shadowOf(activity).clickMenuItem(R.id.ownerProducts);
        backTo(activity, R.id.ownerProductsFragment);

        // After a logout, another owner sees only their own shop's orders
        String second = createUser("OWNER", createShop("Grocer", area(), 9.0));
        json("POST", "shopping-lists", login(createUser("USER", null)), "{\"productIds\":[" + createProduct(second, "Milk", 1.0) + "]}");
        // The new owner's order is made before logging out, so the count of 1 after logging back
        // in shows that the first owner's two orders are not carried over.
        shadowOf(activity).clickMenuItem(R.id.mainMenuLogout);
        backTo(activity, R.id.loginFragment);
        LoginTest.submit(activity, second, PASSWORD);
        backTo(activity, R.id.ownerBookingsFragment);
        waitForBadge(activity, "1");
        shadowOf(activity).clickMenuItem(R.id.ownerShoppingLists);
        backTo(activity, R.id.ownerOrdersFragment);
        list(activity, R.id.ownerOrdersList, 1);
    }

    /** Waits until the orders badge, as the action bar prepares the options menu, shows this count. */
    private static void waitForBadge(MainActivity activity, String count) {
        // A fresh menu on each attempt means an earlier, stale count is never read; a null item,
        // as on a screen without the orders entry, just keeps the wait going.
        waitFor(() -> {
            MenuBuilder menu = new MenuBuilder(activity);
            activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
            MenuItem orders = menu.findItem(R.id.ownerShoppingLists);
            return orders != null && activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)
                    && count.equals(((TextView) orders.getActionView().findViewById(R.id.menuItemBadge)).getText().toString());
        });
    }
}
