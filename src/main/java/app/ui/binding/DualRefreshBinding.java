package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class DualRefreshBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public final SwipeRefreshLayout root;

    @NonNull
    public final SwipeRefreshLayout secondaryRefresh;

    @NonNull
    public final RecyclerView list;

    /**
     * The argument named list is a SwipeRefreshLayout kept as secondaryRefresh; the RecyclerView
     * comes third as listView and is kept as list.
     */
    public DualRefreshBinding(@NonNull SwipeRefreshLayout rootView, @NonNull SwipeRefreshLayout list,
                              @NonNull RecyclerView listView) {
        this.root = rootView;
        this.secondaryRefresh = list;
        this.list = listView;
    }
}
