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
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView status;

    /**
     * All four child arguments are TextView, in the order title, subtitle, price, status; a
     * reordered call compiles and fills the wrong row fields.
     */
    public InfoRowBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
                          @NonNull TextView subtitle, @NonNull TextView price, @NonNull TextView status) {
        this.root = rootView;
        this.title = title;
        this.subtitle = subtitle;
        this.price = price;
        this.status = status;
    }
}
