/*
 * Holds a SwipeRefreshLayout root, an extended floating action button, a second
 * SwipeRefreshLayout, a TextView and a nested GroupCardBinding as final fields, with getRoot
 * returning the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class RefreshBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public final SwipeRefreshLayout root;

    @NonNull
    public final ExtendedFloatingActionButton ownerCallNextUser;

    /**
     * A nested binding passed in ready-made; the card's Group and TextViews are reached through
     * it, for example ownerCurrentCalledUser.ownerLatestUserCalledName.
     */
    @NonNull
    public final GroupCardBinding ownerCurrentCalledUser;

    /**
     * Both refresh and root are SwipeRefreshLayout and come as separate arguments, so whether they
     * are one view depends on the caller.
     */
    @NonNull
    public final SwipeRefreshLayout refresh;

    @NonNull
    public final TextView ownerShopError;

    public RefreshBinding(@NonNull SwipeRefreshLayout rootView,
                          @NonNull ExtendedFloatingActionButton ownerCallNextUser,
                          @NonNull GroupCardBinding ownerCurrentCalledUser,
                          @NonNull Group ownerLayoutGroup,
                          @NonNull SwipeRefreshLayout refresh,
                          @NonNull TextView ownerShopError) {
        this.root = rootView;
        this.ownerCallNextUser = ownerCallNextUser;
        this.ownerCurrentCalledUser = ownerCurrentCalledUser;
        this.refresh = refresh;
        this.ownerShopError = ownerShopError;
    }
}
