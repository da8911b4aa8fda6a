/*
 * Wraps an existing view tree's MaterialButton, RecyclerView and two TextViews in final fields;
 * nothing here inflates or checks views, and getRoot returns whatever view was passed as rootView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ButtonRowBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /**
     * root is typed as a plain View, unlike most bindings here, so callers get no layout-specific
     * methods from it without a cast.
     */
    @NonNull
    public final View root;

    @NonNull
    public final MaterialButton ownerCancelAll;

    @NonNull
    public final RecyclerView ownerNextUsers;

    @NonNull
    public final TextView ownerNextUsersEmpty;

    @NonNull
    public final TextView ownerNextUsersTitle;

    /**
     * ownerNextUsersEmpty and ownerNextUsersTitle are both TextView, so only their position in the
     * call keeps them apart.
     */
    public ButtonRowBinding(@NonNull View rootView, @NonNull MaterialButton ownerCancelAll,
                            @NonNull RecyclerView ownerNextUsers,
                            @NonNull TextView ownerNextUsersEmpty,
                            @NonNull TextView ownerNextUsersTitle) {
        this.root = rootView;
        this.ownerCancelAll = ownerCancelAll;
        this.ownerNextUsers = ownerNextUsers;
        this.ownerNextUsersEmpty = ownerNextUsersEmpty;
        this.ownerNextUsersTitle = ownerNextUsersTitle;
    }
}
