package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zenvatec.shopsqueue.R;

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

    @NonNull
    public static MapSearchBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
                                           boolean attachToParent) {
        View root = inflater.inflate(R.layout.admin_shop_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        missingId: {
            id = R.id.contentLoading;
            ProgressBar progress = root.findViewById(id);
            if (progress == null) break missingId;
            id = R.id.adminShopMap;
            MapView map = root.findViewById(id);
            if (map == null) break missingId;
            id = R.id.adminShopPickLocation;
            TextView title = root.findViewById(id);
            if (title == null) break missingId;
            id = R.id.nameInput;
            TextInputEditText searchInput = root.findViewById(id);
            if (searchInput == null) break missingId;
            id = R.id.nameInputLayout;
            TextInputLayout searchLayout = root.findViewById(id);
            if (searchLayout == null) break missingId;
            id = R.id.adminShopGroup;
            Group group = root.findViewById(id);
            if (group == null) break missingId;
            id = R.id.adminShopOwnersList;
            RecyclerView list = root.findViewById(id);
            if (list == null) break missingId;
            id = R.id.adminShopOwnersEmpty;
            TextView statusText = root.findViewById(id);
            if (statusText == null) break missingId;
            id = R.id.adminShopOwnersTitle;
            TextView hintText = root.findViewById(id);
            if (hintText == null) break missingId;
            id = R.id.adminShopSave;
            ExtendedFloatingActionButton fab = root.findViewById(id);
            if (fab == null) break missingId;
            return new MapSearchBinding((ConstraintLayout) root, progress, map, title, searchInput,
                    searchLayout, group, list, statusText, hintText, fab);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
