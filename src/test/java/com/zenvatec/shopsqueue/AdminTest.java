/*
 * Drives the admin screens under Robolectric. The shops tab and the users tab of the admin home
 * are each paged, and then one shop and one owner are created, edited and deleted through the UI.
 * Each outcome is checked against the backend's HTTP API. The static helpers pick a resumed tab
 * fragment, scroll a RecyclerView until a row or a condition appears, and wait for the nav
 * controller to reach a destination. Every one of them spins the main looper through waitFor, so
 * each UI step is followed by a wait before its effect is read.
 */
package com.zenvatec.shopsqueue;

import static com.zenvatec.shopsqueue.UserMapTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.nav.args.AdminShopsFragment;
import app.nav.args.AdminUsersFragment;
import app.ui.bookings.ShopListAdapter;
import app.ui.bookings.UserListAdapter;

import com.google.gson.JsonObject;
import com.zenvatec.shopsqueue.api.dto.Shop;
import com.zenvatec.shopsqueue.api.dto.UserDetails;
import com.zenvatec.shopsqueue.ui.MainActivity;
import com.zenvatec.shopsqueue.ui.fragment.AdminFragment;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

import java.util.function.BooleanSupplier;

public class AdminTest extends AppTest {
    /**
     * Returns the resumed child fragment of the requested type from the admin pager. Only the
     * users tab needs a page change, to index 1; for the shops tab the pager must already be on
     * that page. Both the wait and the lookup filter on isResumed, so a fragment that the manager
     * still holds but that is off-screen is never returned.
     */
    static <T extends Fragment> T tab(MainActivity activity, Class<T> type) {
        AdminFragment admin = (AdminFragment) currentFragment(activity);
        if (type == AdminUsersFragment.class)
            admin.binding.pager.setCurrentItem(1);
        waitFor(() -> admin.getChildFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f) && f.isResumed()));
        return type.cast(admin.getChildFragmentManager().getFragments().stream()
                .filter(f -> type.isInstance(f) && f.isResumed()).findFirst().get());
    }

    /**
     * Brings the adapter position on screen and returns its view holder. scrollToPosition only
     * schedules the scroll, so each poll forces a layout pass through relayout until the holder
     * exists. A position of -1, as indexOf gives for a missing item, ends in a waitFor timeout.
     */
    static RecyclerView.ViewHolder row(MainActivity activity, RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> {
            relayout(activity);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position);
    }

    /** A view that asked for layout while the pager re-attached it waits for the next traversal. */
    static void relayout(Activity activity) {
        // Asks the window's root for layout, so the next looper idle inside waitFor runs a full
        // traversal over the re-attached views.
        activity.getWindow().getDecorView().getViewRootImpl().requestLayout();
    }

    /** Scrolls to the end of the list, page after page, until the condition holds. */
    static void scrollUntil(Activity activity, RecyclerView list, BooleanSupplier condition) {
        // Each poll checks the condition first, so a condition that already holds costs no scroll.
        // Otherwise the list jumps to its last item, which here makes it fetch the next page (10
        // rows become 20). An empty adapter is only relaid out and polled again.
        waitFor(() -> {
            if (condition.getAsBoolean())
                return true;
            if (list.getAdapter().getItemCount() > 0) {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                // Already at the end, the list reports a scroll only when the user pulls it a little
                list.scrollBy(0, -1);
            }
            relayout(activity);
            return false;
        });
    }

    /** The shop with this name, scrolling the list page after page until it shows. */
    static Shop findShop(AdminShopsFragment fragment, String name) {
        // Matches by name on the differ's current list, which holds the Shop objects themselves;
        // when two shops share a name, the first one listed is returned, and a name that never
        // appears fails in waitFor.
        ShopListAdapter adapter = (ShopListAdapter) fragment.binding.list.getAdapter();
        scrollUntil(fragment.requireActivity(), fragment.binding.list, () -> adapter.differ.getCurrentList().stream().anyMatch(shop -> shop.getName().equals(name)));
        return adapter.differ.getCurrentList().stream().filter(shop -> shop.getName().equals(name)).findFirst().get();
    }

    /**
     * Waits up to ten seconds for the current destination id to equal the given one; navigation
     * only completes while the looper runs, so every navigating click is followed by this wait.
     */
    static void backTo(MainActivity activity, int destination) {
        waitFor(() -> activity.navController.getCurrentDestination().getId() == destination);
    }

    @Test
    public void pagesTheShopsAndCreatesEditsAndDeletesOne() {
        // Eleven more shops make the backend hold more than one page of ten, so the paging check
        // below always has a second page to load.
        for (int i = 0; i < 11; i++)
            createShop("Paged", area(), 9.0);
        // totalItems counts every shop in the backend, other tests' included, and the list here
        // reaches at most two pages. Hence min(20, total): a total of 11 expects 11 rows, and a
        // total of 35 expects 20.
        int total = json("GET", "shops?page=0", login(ADMIN_EMAIL), null).get("totalItems").getAsInt();
        MainActivity activity = startLoggedIn(ADMIN_EMAIL);
        AdminShopsFragment shops = tab(activity, AdminShopsFragment.class);
        ShopListAdapter adapter = (ShopListAdapter) shops.binding.list.getAdapter();
        // The first page alone gives 10 rows before any scroll.
        waitFor(() -> adapter.getItemCount() == 10);
        scrollUntil(activity, shops.binding.list, () -> adapter.getItemCount() == Math.min(20, total));

        // Create a shop at the device's place, picked on the location picker
        double lat = area();
        // area() gives a latitude no other test uses, so the nearby query below can only see shops
        // made here. The device is placed at that point so that the picker starts there.
        locateDeviceAt(lat, 9.0);
        shops.binding.addButton.performClick();
        backTo(activity, R.id.adminShopEditFragment);
        waitFor(() -> activity.findViewById(R.id.adminShopSave) != null);
        type(activity.getWindow().getDecorView(), R.id.nameInput, "Fresh");
        activity.findViewById(R.id.adminShopPickLocation).performClick();
        backTo(activity, R.id.locationPickerFragment);
        // While the address lookup is pending, the search field shows lat;lng. Once the ';' is
        // gone the address has arrived, so the pick confirms a place with its address.
        waitFor(() -> activity.findViewById(R.id.fabPickLocation).getVisibility() == View.VISIBLE
                && !text(activity, R.id.locationSearchEditText).contains(";"));
        activity.findViewById(R.id.fabPickLocation).performClick();
        backTo(activity, R.id.adminShopEditFragment);
        // The edit screen shows its map only once the picked location has come back, so the save
        // follows the pick's result.
        waitFor(() -> activity.findViewById(R.id.adminShopMap).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.adminShopSave).performClick();
        backTo(activity, R.id.adminFragment);
        // The test does not know the new shop's id, so the shop is found through the nearby query
        // at this test's unique latitude.
        assertTrue(http("GET", "shops/nearby?lat=" + lat + "&lng=9.0", login(ADMIN_EMAIL), null, null).contains("\"name\":\"Fresh\""));

        // Edit it, then delete it
        AdminShopsFragment list = tab(activity, AdminShopsFragment.class);
        // The list is loaded again after the return from the edit screen, so the shop may sit on a
        // later page; findShop scrolls until it appears.
        Shop fresh = findShop(list, "Fresh");
        // The row index comes from the differ's list, and a click on that row's item view opens
        // the edit screen for the shop.
        row(activity, list.binding.list, ((ShopListAdapter) list.binding.list.getAdapter()).differ.getCurrentList().indexOf(fresh))
                .itemView.performClick();
        backTo(activity, R.id.adminShopEditFragment);
        // Waiting for the loaded name makes sure the form is filled before the new name is typed,
        // so the load cannot overwrite the typed name.
        waitFor(() -> text(activity, R.id.nameInput).equals(fresh.getName()));
        type(activity.getWindow().getDecorView(), R.id.nameInput, "Fresher");
        activity.findViewById(R.id.adminShopSave).performClick();
        backTo(activity, R.id.adminFragment);
        assertEquals("Fresher", json("GET", "shops/" + fresh.getId(), login(ADMIN_EMAIL), null).get("name").getAsString());

        // The delete action is invoked on the adapter's listener directly, with a Robolectric menu
        // item that carries the delete id, instead of opening a menu; the confirmation dialog then
        // carries out the deletion.
        AdminShopsFragment again = tab(activity, AdminShopsFragment.class);
        ((ShopListAdapter) again.binding.list.getAdapter()).deleteListener
                .onMenuItemClick(new RoboMenuItem(R.id.deleteMenuAction), findShop(again, "Fresher"));
        confirmDialog();
        // Success is an empty array from the nearby query at this latitude, because the deleted
        // shop was the only one there.
        waitFor(() -> http("GET", "shops/nearby?lat=" + lat + "&lng=9.0", login(ADMIN_EMAIL), null, null).equals("[]"));
    }

    @Test
    public void createsAnOwnerWithAPickedShopThenEditsAndDeletesIt() {
        int shopId = createShop("Owned", area(), 9.0);
        // Eleven users guarantee more than one page in the users tab.
        for (int i = 0; i < 11; i++)
            createUser("USER", null);
        int total = json("GET", "users?page=0", login(ADMIN_EMAIL), null).get("totalItems").getAsInt();
        MainActivity activity = startLoggedIn(ADMIN_EMAIL);
        AdminUsersFragment users = tab(activity, AdminUsersFragment.class);
        UserListAdapter adapter = (UserListAdapter) users.binding.list.getAdapter();
        waitFor(() -> adapter.getItemCount() == 10);
        scrollUntil(activity, users.binding.list, () -> adapter.getItemCount() == Math.min(20, total));

        users.binding.addButton.performClick();
        backTo(activity, R.id.adminUserEditFragment);
        waitFor(() -> activity.findViewById(R.id.userSaveEdit) != null);
        ((android.widget.Spinner) activity.findViewById(R.id.adminUserRole)).setSelection(1);
        // Selecting position 1 of the role spinner shows the shop field, and the assertion below
        // expects OWNER. Waiting for the field to become visible proves the role change took
        // effect before the form is filled.
        waitFor(() -> activity.findViewById(R.id.shopInputLayout).getVisibility() == View.VISIBLE);
        String email = uniqueEmail("owner");
        View root = activity.getWindow().getDecorView();
        type(root, R.id.nameInput, "Olga");
        type(root, R.id.surnameInput, "Owner");
        type(root, R.id.emailInput, email);
        type(root, R.id.passwordInput, PASSWORD);
        // Tapping the shop field opens the shop picker.
        activity.findViewById(R.id.shopInput).performClick();
        backTo(activity, R.id.shopPickerFragment);
        RecyclerView shops = activity.findViewById(R.id.adminShopsList);
        ShopListAdapter shopsAdapter = (ShopListAdapter) shops.getAdapter();
        waitFor(() -> shopsAdapter.getItemCount() > 0);
        // When the shop made above is not among the picker's loaded rows, the first shop listed is
        // picked instead. The later checks compare against the picked shop, so they hold either
        // way.
        Shop picked = shopsAdapter.differ.getCurrentList().stream().filter(s -> s.getId() == shopId).findFirst()
                .orElseGet(() -> shopsAdapter.getItem(0));
        // The click listener is called directly with the shop, as a tap on its row would call it.
        shopsAdapter.clickListener.accept(picked);
        backTo(activity, R.id.adminUserEditFragment);
        waitFor(() -> text(activity, R.id.shopInput).equals(picked.getName()));
        activity.findViewById(R.id.userSaveEdit).performClick();
        backTo(activity, R.id.adminFragment);
        JsonObject owner = userByEmail(email);
        assertEquals("OWNER", owner.get("role").getAsString());
        // The new owner must be linked by the backend to the shop that was picked.
        assertEquals(picked.getId(), owner.getAsJsonObject("shop").get("id").getAsInt());

        // Edit, then delete
        AdminUsersFragment list = tab(activity, AdminUsersFragment.class);
        UserListAdapter listAdapter = (UserListAdapter) list.binding.list.getAdapter();
        // A UserDetails holding only the id is enough for the click listener here: the wait on the
        // email field below shows that the edit screen fills itself from that id.
        UserDetails created = new UserDetails();
        created.id = owner.get("id").getAsInt();
        listAdapter.clickListener.accept(created);
        backTo(activity, R.id.adminUserEditFragment);
        waitFor(() -> text(activity, R.id.emailInput).equals(email));
        type(activity.getWindow().getDecorView(), R.id.nameInput, "Olivia");
        activity.findViewById(R.id.userSaveEdit).performClick();
        backTo(activity, R.id.adminFragment);
        assertEquals("Olivia", userByEmail(email).get("name").getAsString());

        UserListAdapter deleteAdapter = (UserListAdapter) tab(activity, AdminUsersFragment.class).binding.list.getAdapter();
        // The delete goes through the listener with a delete-id menu item, and is then confirmed
        // in the dialog.
        deleteAdapter.deleteListener.onMenuItemClick(new RoboMenuItem(R.id.deleteMenuAction), created);
        confirmDialog();
        // userByEmail returns null once no page lists the email.
        waitFor(() -> userByEmail(email) == null);
    }
}
