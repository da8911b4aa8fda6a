package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ProductRowBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView quantity;

    @NonNull
    public final TextView total;

    /**
     * qtyText is stored as quantity; name, price, qtyText and total are all TextViews, so only
     * their order in the call maps them.
     */
    public ProductRowBinding(@NonNull ConstraintLayout rootView,
                             @NonNull TextView name,
                             @NonNull TextView price,
                             @NonNull TextView qtyText,
                             @NonNull TextView total) {
        this.root = rootView;
        this.name = name;
        this.price = price;
        this.quantity = qtyText;
        this.total = total;
    }
}
