package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public final MaterialCardView root;

    @NonNull
    public final TextView bookingItemDate;

    @NonNull
    public final TextView bookingItemUserName;

    /**
     * Root is a MaterialCardView, so card styling such as stroke and elevation is set on root;
     * bookingItemDate and bookingItemUserName are the two TextView arguments.
     */
    public CardBinding(@NonNull MaterialCardView rootView,
                       @NonNull TextView bookingItemDate,
                       @NonNull ImageView bookingItemIcon,
                       @NonNull TextView bookingItemUserName) {
        this.root = rootView;
        this.bookingItemDate = bookingItemDate;
        this.bookingItemUserName = bookingItemUserName;
    }
}
