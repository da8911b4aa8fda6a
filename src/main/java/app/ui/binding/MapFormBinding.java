/*
 * Holds a ConstraintLayout with a floating action button, a TextInputEditText and a map view as
 * final fields, returning the ConstraintLayout from getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mapbox.mapboxsdk.maps.MapView;

public final class MapFormBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final TextInputEditText input;

    /**
     * Stored only; this class forwards no lifecycle calls to the map view, so the holder must make
     * them.
     */
    @NonNull
    public final MapView map;

    /**
     * fab, input and map have distinct types, so the compiler rejects a call that passes them out
     * of order.
     */
    public MapFormBinding(@NonNull ConstraintLayout rootView,
                          @NonNull FloatingActionButton fab,
                          @NonNull TextInputEditText input,
                          @NonNull TextInputLayout inputLayout,
                          @NonNull MapView map) {
        this.root = rootView;
        this.fab = fab;
        this.input = input;
        this.map = map;
    }
}
