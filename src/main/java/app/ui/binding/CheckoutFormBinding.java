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
     * Holds a whole ActionBarBinding, not a view; its buttons and labels are reached through this
     * field.
     */
    @NonNull
    public final ActionBarBinding contentBinding;

    @NonNull
    public final TextInputEditText nameInput;

    @NonNull
    public final TextInputLayout nameLayout;

    @NonNull
    public final PanelBinding listPanel;

    /**
     * A Mapbox MapView draws only when its owner forwards lifecycle calls such as onStart, onStop
     * and onDestroy to it; this binding forwards none.
     */
    @NonNull
    public final MapView map;

    public CheckoutFormBinding(@NonNull CoordinatorLayout rootView,
                               @NonNull ActionBarBinding contentBinding,
                               @NonNull TextInputEditText nameInput,
                               @NonNull TextInputLayout nameLayout,
                               @NonNull PanelBinding listPanel,
                               @NonNull MapView map) {
        this.root = rootView;
        this.contentBinding = contentBinding;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.listPanel = listPanel;
        this.map = map;
    }
}
