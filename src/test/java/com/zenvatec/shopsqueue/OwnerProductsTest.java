/*
 * Exercises the owner's product screens in Robolectric against the backend. products() gives a
 * fresh owner with a shop, logs in and opens the products list from the menu, and fill() types
 * name, EAN and price into the edit form and presses save. One test takes a product through
 * adding, editing and deleting; the other checks that refused inputs show their errors and keep
 * the form open.
 */
package com.zenvatec.shopsqueue;

import static com.zenvatec.shopsqueue.UserShopTest.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import app.ui.bookings.ProductListAdapter;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvatec.shopsqueue.api.dto.Product;
import com.zenvatec.shopsqueue.ui.MainActivity;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

public class OwnerProductsTest extends AppTest {
    /**
     * Each call creates a new shop and owner, so the list holds only this test's products; items
     * is the row count to wait for, 0 on a new shop.
     */
    private static MainActivity products(int items) {
        String owner = createUser("OWNER", createShop("Market", area(), 9.0));
        MainActivity activity = startLoggedIn(owner);
        shadowOf(activity).clickMenuItem(R.id.ownerProducts);
        waitFor(() -> activity.navController.getCurrentDestination().getId() == R.id.ownerProductsFragment);
        list(activity, R.id.productsList, items);
        return activity;
    }

    private static void fill(MainActivity activity, String name, String ean, String price) {
        View root = activity.getWindow().getDecorView();
        type(root, R.id.nameInput, name);
        type(root, R.id.eanInput, ean);
        type(root, R.id.priceInput, price);
        activity.findViewById(R.id.productSaveEdit).performClick();
    }

    /**
     * String.valueOf turns a missing error into the text null, so a field without an error fails
     * the comparison instead of throwing.
     */
    private static String error(MainActivity activity, int id) {
        return String.valueOf(((TextInputLayout) activity.findViewById(id)).getError());
    }

    @Test
    public void addsEditsAndDeletesAProduct() {
        MainActivity activity = products(0);
        // The send button belongs to the user's order screen, not to the owner's products
        assertFalse(activity.findViewById(R.id.sendOrder).isShown());
        activity.findViewById(R.id.addOwnerProductFab).performClick();
        waitFor(() -> activity.navController.getCurrentDestination().getId() == R.id.ownerProductEditFragment
                && activity.findViewById(R.id.productSaveEdit) != null);
        fill(activity, "Olive oil", "8001234567890", "6.499");
        waitFor(() -> activity.navController.getCurrentDestination().getId() == R.id.ownerProductsFragment);
        ProductListAdapter adapter = (ProductListAdapter) list(activity, R.id.productsList, 1).getAdapter();
        // 6.499 comes back as 6.5 and, below, 7.25 stays 7.25, so the price is kept rounded rather
        // than as typed; the delta of 0 makes the match exact.
        assertEquals(6.5, adapter.getItem(0).getPrice(), 0);

        list(activity, R.id.productsList, 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Waits until the form holds the product loaded for editing, so the values fill types are
        // not replaced by ones arriving later.
        waitFor(() -> "Olive oil".equals(String.valueOf(((TextView) activity.findViewById(R.id.nameInput)).getText())));
        fill(activity, "Olive oil", "8001234567890", "7.25");
        waitFor(() -> activity.navController.getCurrentDestination().getId() == R.id.ownerProductsFragment);
        ProductListAdapter edited = (ProductListAdapter) list(activity, R.id.productsList, 1).getAdapter();
        // The list may first show the old price, so the test waits for the edited one rather than
        // asserting at once.
        waitFor(() -> edited.getItem(0).getPrice() == 7.25);
        // Back from the product's screen, the list has its own title again
        assertEquals(activity.getString(R.string.owner_products), String.valueOf(activity.getTitle()));

        Product product = edited.getItem(0);
        // The delete action goes straight to the adapter's listener with a menu item of the delete
        // id, as the row's menu would send it, and confirmDialog then answers the confirmation.
        edited.deleteListener.onMenuItemClick(new RoboMenuItem(R.id.deleteMenuAction), product);
        confirmDialog();
        list(activity, R.id.productsList, 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.productsEmptyView).getVisibility());
    }

    @Test
    public void refusesABadEanAndPrice() {
        MainActivity activity = products(0);
        activity.findViewById(R.id.addOwnerProductFab).performClick();
        waitFor(() -> activity.findViewById(R.id.productSaveEdit) != null);
        // Both pairs are refused: first a 13-character EAN with a letter and a price of 0, then a
        // 12-digit EAN and a price that is not a number.
        fill(activity, "Salt", "12345678901a3", "0");
        assertEquals(activity.getString(R.string.invalid_ean_input), error(activity, R.id.eanInputLayout));
        assertEquals(activity.getString(R.string.invalid_price_input), error(activity, R.id.priceInputLayout));
        fill(activity, "Salt", "123456789012", "free");
        assertEquals(activity.getString(R.string.invalid_ean_input), error(activity, R.id.eanInputLayout));
        assertEquals(activity.getString(R.string.invalid_price_input), error(activity, R.id.priceInputLayout));
        waitFor(() -> true);
        assertEquals(R.id.ownerProductEditFragment, activity.navController.getCurrentDestination().getId());
    }
}
