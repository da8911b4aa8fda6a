/*
 * Checks the location picker: where it starts, how a typed search and a map tap set the picked
 * place, how its menu returns to the device's place, and how a denied permission is handled. Each
 * step reads the search field, which ends up showing the picked place's address, and for the start
 * and search steps the latitude held in the fragment's view model as well. The addresses expected
 * are those the app's lookups return in this test setup.
 */
package com.zenvatec.shopsqueue;

import static com.zenvatec.shopsqueue.UserMapTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.zenvatec.shopsqueue.model.PickedLocation;
import com.zenvatec.shopsqueue.ui.MainActivity;
import com.zenvatec.shopsqueue.ui.fragment.LocationPickerFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LocationPickerTest extends AppTest {
    @Test
    public void picksFromTheCurrentLocationASearchAndATap() {
        // The fix is set before the activity starts, so the picker, which is opened with no start
        // location, can fall back to it.
        locateDeviceAt(45.4669, 9.1858);
        MainActivity activity = startLoggedIn(ADMIN_EMAIL);
        // Navigating straight to the picker, with no arguments, gives it no start location.
        activity.navController.navigate(R.id.locationPickerFragment);
        waitFor(() -> currentFragment(activity) instanceof LocationPickerFragment);
        LocationPickerFragment picker = (LocationPickerFragment) currentFragment(activity);

        // With no start location, the device's place is looked up
        waitFor(() -> "Via Dante 7, 20121 Milano".equals(text(activity, R.id.locationSearchEditText)));
        // A delta of 0 requires the picked latitude to equal the device's exactly.
        assertEquals(45.4669, picker.viewModel.pickedLocation.getLatitude(), 0);

        // A search picks the match nearest to the user
        searchFor(activity, "corso");
        // When the search completes, the field changes from the query to the match's address. The
        // latitude check confirms that the match nearest the device was chosen.
        waitFor(() -> "Corso di Porta Romana 50, 20122 Milano".equals(text(activity, R.id.locationSearchEditText)));
        assertEquals(45.4555, picker.viewModel.pickedLocation.getLatitude(), 0);
        assertConfirmShown(activity);

        // A tap shows the point, then the address found there
        MapboxMap[] map = new MapboxMap[1];
        // getMapAsync delivers the map through a callback on the looper, so a one-slot array
        // carries it out of the lambda to the wait below.
        picker.mapboxHelper.mapView.getMapAsync(ready -> map[0] = ready);
        waitFor(() -> map[0] != null);
        // A map click at these coordinates does what a user's tap would.
        map[0].click(new LatLng(45.0676, 7.6826));
        // Right after the tap, before any lookup returns, the field shows the raw point as
        // latitude;longitude.
        assertEquals("45.0676;7.6826", text(activity, R.id.locationSearchEditText));
        waitFor(() -> "Via Roma 10, 10121 Torino".equals(text(activity, R.id.locationSearchEditText)));
        assertConfirmShown(activity);

        // The menu brings the current location back
        shadowOf(activity).clickMenuItem(R.id.locationPickerMenuUserLocation);
        // After the menu item is clicked, the device's place and its address return.
        waitFor(() -> "Via Dante 7, 20121 Milano".equals(text(activity, R.id.locationSearchEditText)));

        assertConfirmShown(activity);
        // Confirming goes back to the previous destination, the admin home, and leaves the result
        // in that entry's saved state under picked_location.
        activity.findViewById(R.id.fabPickLocation).performClick();
        waitFor(() -> activity.navController.getCurrentDestination().getId() == R.id.adminFragment);
        PickedLocation picked = activity.navController.getCurrentBackStackEntry().getSavedStateHandle().get("picked_location");
        assertEquals("Via Dante 7, 20121 Milano", picked.getAddress());
    }

    @Test
    public void asksAgainAfterADenialAndSearchesWithoutAPositionFix() {
        MainActivity activity = startLoggedIn(ADMIN_EMAIL);
        Application application = RuntimeEnvironment.getApplication();
        String permission = Manifest.permission.ACCESS_FINE_LOCATION;
        // With the permission denied and a rationale to show, the picker opens an explanation
        // dialog, which confirmDialog then accepts.
        shadowOf(application).denyPermissions(permission);
        shadowOf(application.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        activity.navController.navigate(R.id.locationPickerFragment);
        waitFor(() -> currentFragment(activity) instanceof LocationPickerFragment);

        // The explanation's allow button asks for the permission again
        confirmDialog();
        // The last permission request must name fine location and nothing else.
        assertArrayEquals(new String[]{permission}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // Still with no position, a search that finds nothing leaves the screen as it is, and a match shows
        searchFor(activity, "nowhere");
        // There is no change to wait for, so settle gives the empty search time to return before
        // the check that the field still holds the query.
        settle();
        assertEquals("nowhere", text(activity, R.id.locationSearchEditText));
        searchFor(activity, "maggiore");
        waitFor(() -> "Piazza Maggiore 1, 40124 Bologna".equals(text(activity, R.id.locationSearchEditText)));
        assertConfirmShown(activity);
    }

    /**
     * onEditorAction with the search action is what a keyboard's search key sends, and it starts
     * the picker's search.
     */
    private static void searchFor(MainActivity activity, String query) {
        EditText search = activity.findViewById(R.id.locationSearchEditText);
        search.setText(query);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The confirm button is visible and, once laid out, has a size. */
    private static void assertConfirmShown(MainActivity activity) {
        // isShown needs the view and all its ancestors visible, and a non-zero size shows that the
        // view has also been laid out.
        View fab = activity.findViewById(R.id.fabPickLocation);
        waitFor(() -> fab.isShown() && fab.getWidth() > 0 && fab.getHeight() > 0);
    }
}
