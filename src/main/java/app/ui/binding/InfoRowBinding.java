package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class InfoRowBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView orderUserName;

    @NonNull
    public final TextView orderProducts;

    @NonNull
    public final TextView orderTotal;

    @NonNull
    public final TextView orderStatus;

    /**
     * All four child arguments are TextView, in the order orderUserName, orderProducts,
     * orderTotal, orderStatus; a reordered call compiles and fills the wrong row fields.
     */
    public InfoRowBinding(@NonNull LinearLayout rootView, @NonNull TextView orderUserName,
                          @NonNull TextView orderProducts, @NonNull TextView orderTotal,
                          @NonNull TextView orderStatus) {
        this.root = rootView;
        this.orderUserName = orderUserName;
        this.orderProducts = orderProducts;
        this.orderTotal = orderTotal;
        this.orderStatus = orderStatus;
    }
}
