package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mapbox.mapboxsdk.maps.MapView;

public final class MapSearchBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ProgressBar progress;

    /**
     * The Mapbox MapView needs its lifecycle calls forwarded by the owning screen; nothing in this
     * binding does that.
     */
    @NonNull
    public final MapView map;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextInputEditText searchInput;

    @NonNull
    public final TextInputLayout searchLayout;

    /**
     * A ConstraintLayout Group sets the visibility of every view it references, overriding
     * visibility set on those views one by one.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final ExtendedFloatingActionButton fab;

    /**
     * title, statusText and hintText are all TextView arguments, so a swap in the call compiles;
     * statusText is the ninth argument.
     */
    public MapSearchBinding(@NonNull ConstraintLayout rootView,
                            @NonNull ProgressBar progress,
                            @NonNull MapView map,
                            @NonNull TextView title,
                            @NonNull TextInputEditText searchInput,
                            @NonNull TextInputLayout searchLayout,
                            @NonNull Group group,
                            @NonNull RecyclerView list,
                            @NonNull TextView statusText,
                            @NonNull TextView hintText,
                            @NonNull ExtendedFloatingActionButton fab) {
        this.root = rootView;
        this.progress = progress;
        this.map = map;
        this.title = title;
        this.searchInput = searchInput;
        this.searchLayout = searchLayout;
        this.group = group;
        this.list = list;
        this.statusText = statusText;
        this.fab = fab;
    }
}
