package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ButtonRowBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Root is typed as plain View, so any root type is accepted without a cast, and
     * layout-specific methods need a cast by the caller.
     */
    @NonNull
    public final View root;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView subtitle;

    public ButtonRowBinding(@NonNull View rootView, @NonNull MaterialButton button,
                            @NonNull RecyclerView recycler, @NonNull TextView text,
                            @NonNull TextView subtitle) {
        this.root = rootView;
        this.button = button;
        this.recycler = recycler;
        this.text = text;
        this.subtitle = subtitle;
    }
}
