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
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    /**
     * Root is a MaterialCardView, so card styling such as stroke and elevation is set on root;
     * title and subtitle are the two TextView arguments.
     */
    public CardBinding(@NonNull MaterialCardView rootView,
                       @NonNull TextView title,
                       @NonNull ImageView image,
                       @NonNull TextView subtitle) {
        this.root = rootView;
        this.title = title;
        this.subtitle = subtitle;
    }
}
