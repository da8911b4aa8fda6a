/*
 * Groups a screen made of a CoordinatorLayout root, a search field with its layout, a map view and
 * two nested bindings. The views of the two sheets are reached through currentShopBottomSheet and
 * userBookingsBottomSheet rather than held here directly. The constructor only stores what it
 * gets.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mapbox.mapboxsdk.maps.MapView;

public final class CheckoutFormBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public final CoordinatorLayout root;

    /**
     * Reach the sheet's views through this object's own fields, for example
     * currentShopBottomSheet.currentShopBookButton.
     */
    @NonNull
    public final ActionBarBinding currentShopBottomSheet;

    @NonNull
    public final TextInputEditText shopSearchEditText;

    @NonNull
    public final TextInputLayout shopSearchLayout;

    @NonNull
    public final PanelBinding userBookingsBottomSheet;

    /**
     * Stored only; this class forwards nothing to the map view, so anything it needs from the
     * screen's lifecycle has to come from the caller.
     */
    @NonNull
    public final MapView userShopsMap;

    /**
     * The two nested bindings are built beforehand and passed in whole; both are final, so they
     * cannot be swapped for new ones later.
     */
    public CheckoutFormBinding(@NonNull CoordinatorLayout rootView,
                               @NonNull ActionBarBinding currentShopBottomSheet,
                               @NonNull TextInputEditText shopSearchEditText,
                               @NonNull TextInputLayout shopSearchLayout,
                               @NonNull PanelBinding userBookingsBottomSheet,
                               @NonNull MapView userShopsMap) {
        this.root = rootView;
        this.currentShopBottomSheet = currentShopBottomSheet;
        this.shopSearchEditText = shopSearchEditText;
        this.shopSearchLayout = shopSearchLayout;
        this.userBookingsBottomSheet = userBookingsBottomSheet;
        this.userShopsMap = userShopsMap;
    }
}
