/*
 * Holds a ConstraintLayout row with three TextViews and an ImageView as final fields, returning
 * the ConstraintLayout from getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemRowBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView productEan;

    @NonNull
    public final ImageView productMenu;

    @NonNull
    public final TextView productName;

    /**
     * A plain TextView like the others; the text it shows, including any formatting of the price,
     * is set by the holder.
     */
    @NonNull
    public final TextView productPrice;

    /**
     * productMenu is the only ImageView; productEan, productName and productPrice are TextViews
     * whose order in the call alone maps them to fields.
     */
    public ItemRowBinding(@NonNull ConstraintLayout rootView,
                          @NonNull TextView productEan,
                          @NonNull ImageView productMenu,
                          @NonNull TextView productName,
                          @NonNull TextView productPrice) {
        // The assignments follow the parameter list one for one, so each field gets exactly the
        // view passed in its position.
        this.root = rootView;
        this.productEan = productEan;
        this.productMenu = productMenu;
        this.productName = productName;
        this.productPrice = productPrice;
    }
}
