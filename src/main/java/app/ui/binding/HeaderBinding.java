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
    public final TextView title;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView date;

    /**
     * The argument named textView is kept as subtitle; title, textView and date are all TextViews,
     * so argument order alone decides which field each becomes.
     */
    public HeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull ImageView icon,
                         @NonNull TextView textView, @NonNull TextView date) {
        this.root = rootView;
        this.title = title;
        this.icon = icon;
        this.subtitle = textView;
        this.date = date;
    }
}
