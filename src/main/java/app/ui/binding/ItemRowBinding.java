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
    public final TextView title;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView price;

    /**
     * icon is the only ImageView; title, subtitle and price are TextViews whose order in the call
     * alone maps them to fields.
     */
    public ItemRowBinding(@NonNull ConstraintLayout rootView,
                          @NonNull TextView title,
                          @NonNull ImageView icon,
                          @NonNull TextView subtitle,
                          @NonNull TextView price) {
        this.root = rootView;
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
        this.price = price;
    }
}
