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
    public final TextView title;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView quantity;

    /**
     * thumbnail and icon are both ImageView, and title, price and quantity are all TextView; the
     * call must keep this order, since a swap of same-typed arguments still compiles.
     */
    public OrderItemBinding(@NonNull ConstraintLayout rootView,
                            @NonNull TextView title,
                            @NonNull ImageView thumbnail,
                            @NonNull ImageView icon,
                            @NonNull TextView price,
                            @NonNull TextView quantity) {
        this.root = rootView;
        this.title = title;
        this.thumbnail = thumbnail;
        this.icon = icon;
        this.price = price;
        this.quantity = quantity;
    }
}
