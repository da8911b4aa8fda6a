package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * A RecyclerView with {@link #progress} to show when loading.
 * See {@link FrameListBinding} for a similar component with a text view too.
 */
public final class RecyclerBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ProgressBar progress;

    /**
     * The progressBar argument is stored as progress; with no lookup or null check, the caller
     * must pass views from the same inflated layout.
     */
    public RecyclerBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView list,
                           @NonNull ProgressBar progressBar) {
        this.root = rootView;
        this.list = list;
        this.progress = progressBar;
    }
}
