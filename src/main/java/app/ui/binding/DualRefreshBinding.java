/*
 * Holds a SwipeRefreshLayout root, a second SwipeRefreshLayout field and a RecyclerView as final
 * fields, with getRoot returning the root.
 */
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
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Stored as given; its adapter and layout manager are set by whoever holds the binding.
     */
    @NonNull
    public final RecyclerView adminShopsList;

    /**
     * The layout's root is its SwipeRefreshLayout, so the same view comes as rootView and as
     * refreshLayout.
     */
    public DualRefreshBinding(@NonNull SwipeRefreshLayout rootView, @NonNull SwipeRefreshLayout refreshLayout,
                              @NonNull RecyclerView adminShopsList) {
        // The root and refreshLayout arguments share a type, so the compiler cannot tell them
        // apart if they are passed in the wrong order.
        this.root = rootView;
        this.refreshLayout = refreshLayout;
        this.adminShopsList = adminShopsList;
    }
}
