/*
 * Stores the FrameLayout root and three children, a TextView, a RecyclerView and a ProgressBar, as
 * final fields; which of them is visible at a time is up to the holder.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * A RecyclerView data list with loading view and empty text view.
 */
public final class ListLoadingBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ProgressBar progress;

    /**
     * Each child argument has its own type, so passing them out of order is a compile error rather
     * than a silent mix-up.
     */
    public ListLoadingBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyText,
                              @NonNull RecyclerView list, @NonNull ProgressBar progress) {
        this.root = rootView;
        this.emptyText = emptyText;
        this.list = list;
        this.progress = progress;
    }
}
