package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class ItemCardBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public final MaterialCardView root;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView status;

    /**
     * The five TextView arguments run name, price, description, date, status; nothing checks them,
     * so a swapped call compiles and shows, say, a date where the price belongs.
     */
    public ItemCardBinding(@NonNull MaterialCardView rootView,
                           @NonNull TextView name,
                           @NonNull TextView price,
                           @NonNull TextView description,
                           @NonNull TextView date,
                           @NonNull TextView status) {
        this.root = rootView;
        this.name = name;
        this.price = price;
        this.description = description;
        this.date = date;
        this.status = status;
    }
}
