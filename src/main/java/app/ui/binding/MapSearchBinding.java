/*
 * Builds and holds the views of an edit screen that combines a map view, a name input, a list with
 * its empty text, a constraint Group and a save button. inflate inflates the layout, optionally
 * adds it to parent, and then looks up ten child views one by one in a fixed order. The first
 * lookup that returns null breaks out of the labeled block, and the resource name of that view's
 * id becomes the exception message. Only when all ten are found does it call the constructor,
 * which stores each view as given, and getRoot returns the ConstraintLayout that is the inflated
 * layout's top view.
 */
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
    public final ProgressBar contentLoading;

    @NonNull
    public final MapView adminShopMap;

    @NonNull
    public final TextView adminShopPickLocation;

    @NonNull
    public final TextInputEditText nameInput;

    @NonNull
    public final TextInputLayout nameInputLayout;

    /**
     * A ConstraintLayout Group changes the visibility of every view it references in one call;
     * which views those are is set in the layout.
     */
    @NonNull
    public final Group adminShopGroup;

    @NonNull
    public final RecyclerView adminShopOwnersList;

    @NonNull
    public final TextView adminShopOwnersEmpty;

    @NonNull
    public final ExtendedFloatingActionButton adminShopSave;

    /**
     * adminShopPickLocation, adminShopOwnersEmpty and adminShopOwnersTitle are all TextView
     * arguments, so a swap in the call compiles; adminShopOwnersEmpty is the ninth argument.
     */
    public MapSearchBinding(@NonNull ConstraintLayout rootView,
                            @NonNull ProgressBar contentLoading,
                            @NonNull MapView adminShopMap,
                            @NonNull TextView adminShopPickLocation,
                            @NonNull TextInputEditText nameInput,
                            @NonNull TextInputLayout nameInputLayout,
                            @NonNull Group adminShopGroup,
                            @NonNull RecyclerView adminShopOwnersList,
                            @NonNull TextView adminShopOwnersEmpty,
                            @NonNull TextView adminShopOwnersTitle,
                            @NonNull ExtendedFloatingActionButton adminShopSave) {
        this.root = rootView;
        this.contentLoading = contentLoading;
        this.adminShopMap = adminShopMap;
        this.adminShopPickLocation = adminShopPickLocation;
        this.nameInput = nameInput;
        this.nameInputLayout = nameInputLayout;
        this.adminShopGroup = adminShopGroup;
        this.adminShopOwnersList = adminShopOwnersList;
        this.adminShopOwnersEmpty = adminShopOwnersEmpty;
        this.adminShopSave = adminShopSave;
    }

    @NonNull
    public static MapSearchBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
                                           boolean attachToParent) {
        // parent is passed so the root gets layout params made for it, while attaching is left to
        // the next step.
        View root = inflater.inflate(R.layout.admin_shop_edit, parent, false);
        // Adding happens before any lookup, so if one fails the view stays in parent while the
        // exception propagates.
        if (attachToParent) {
            parent.addView(root);
        }
        // id is rewritten before each lookup; after a break it still names the view that was null.
        int id;
        missingId: {
            id = R.id.contentLoading;
            ProgressBar contentLoading = root.findViewById(id);
            if (contentLoading == null) break missingId;
            id = R.id.adminShopMap;
            MapView adminShopMap = root.findViewById(id);
            if (adminShopMap == null) break missingId;
            id = R.id.adminShopPickLocation;
            TextView adminShopPickLocation = root.findViewById(id);
            // Worked example: if only adminShopPickLocation is absent, the first two lookups
            // succeed, id is R.id.adminShopPickLocation at the break, and the remaining seven
            // lookups never run.
            if (adminShopPickLocation == null) break missingId;
            id = R.id.nameInput;
            TextInputEditText nameInput = root.findViewById(id);
            if (nameInput == null) break missingId;
            id = R.id.nameInputLayout;
            TextInputLayout nameInputLayout = root.findViewById(id);
            if (nameInputLayout == null) break missingId;
            id = R.id.adminShopGroup;
            Group adminShopGroup = root.findViewById(id);
            if (adminShopGroup == null) break missingId;
            id = R.id.adminShopOwnersList;
            RecyclerView adminShopOwnersList = root.findViewById(id);
            if (adminShopOwnersList == null) break missingId;
            id = R.id.adminShopOwnersEmpty;
            TextView adminShopOwnersEmpty = root.findViewById(id);
            if (adminShopOwnersEmpty == null) break missingId;
            id = R.id.adminShopOwnersTitle;
            TextView adminShopOwnersTitle = root.findViewById(id);
            if (adminShopOwnersTitle == null) break missingId;
            id = R.id.adminShopSave;
            ExtendedFloatingActionButton adminShopSave = root.findViewById(id);
            if (adminShopSave == null) break missingId;
            // The cast assumes the layout's top view is a ConstraintLayout; any other type throws
            // ClassCastException rather than the missing-view error.
            return new MapSearchBinding((ConstraintLayout) root, contentLoading, adminShopMap,
                    adminShopPickLocation, nameInput, nameInputLayout, adminShopGroup, adminShopOwnersList,
                    adminShopOwnersEmpty, adminShopOwnersTitle, adminShopSave);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message names the view instead of showing a number.
        String missingId = root.getResources().getResourceName(id);
        // A NullPointerException carries the message, so a caller that wants to recover must catch
        // it around inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
