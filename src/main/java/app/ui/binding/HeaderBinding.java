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

public final class HeaderBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView bookingShopName;

    /**
     * The only non-text child. In the constructor it sits between two TextView arguments, marking
     * where bookingShopName ends and bookingQueueCount begins.
     */
    @NonNull
    public final ImageView bookingItemMenu;

    @NonNull
    public final TextView bookingQueueCount;

    @NonNull
    public final TextView bookingCreatedAtDate;

    /**
     * bookingShopName, bookingQueueCount and bookingCreatedAtDate are all TextViews, so argument
     * order alone decides which field each becomes.
     */
    public HeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bookingShopName,
                         @NonNull ImageView bookingItemMenu, @NonNull TextView bookingQueueCount,
                         @NonNull TextView bookingCreatedAtDate) {
        // Every argument is stored as given; @NonNull is a tooling hint only, so a null passed
        // here is kept and fails later when the field is used.
        this.root = rootView;
        this.bookingShopName = bookingShopName;
        this.bookingItemMenu = bookingItemMenu;
        this.bookingQueueCount = bookingQueueCount;
        this.bookingCreatedAtDate = bookingCreatedAtDate;
    }
}
