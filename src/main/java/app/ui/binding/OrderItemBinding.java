/*
 * Holds a ConstraintLayout row with three TextViews and two ImageViews as final fields, returning
 * the ConstraintLayout from getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class OrderItemBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView userItemEmail;

    @NonNull
    public final ImageView userItemIcon;

    @NonNull
    public final ImageView userItemMenu;

    @NonNull
    public final TextView userItemName;

    @NonNull
    public final TextView userItemRole;

    /**
     * userItemIcon and userItemMenu are both ImageView, and userItemEmail, userItemName and
     * userItemRole are all TextView; the call must keep this order, since a swap still compiles.
     */
    public OrderItemBinding(@NonNull ConstraintLayout rootView,
                            @NonNull TextView userItemEmail,
                            @NonNull ImageView userItemIcon,
                            @NonNull ImageView userItemMenu,
                            @NonNull TextView userItemName,
                            @NonNull TextView userItemRole) {
        // @NonNull is a tooling hint only, so a null passed here is stored and fails later when
        // the field is used.
        this.root = rootView;
        this.userItemEmail = userItemEmail;
        this.userItemIcon = userItemIcon;
        this.userItemMenu = userItemMenu;
        this.userItemName = userItemName;
        this.userItemRole = userItemRole;
    }
}
