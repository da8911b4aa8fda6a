/*
 * Removes a fixed ImageView from its parent whenever a view with this listener is clicked.
 */
package app.ui.listeners;

import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class RemoveViewOnClick implements View.OnClickListener {
    public final ViewParent parent;
    public final ImageView imageView;

    public RemoveViewOnClick(ViewParent parent, ImageView imageView) {
        this.parent = parent;
        this.imageView = imageView;
    }

    /**
     * The parent must be a CoordinatorLayout, since onClick casts it; the clicked view itself is
     * ignored.
     */
    @Override
    public final void onClick(View view) {
        ((CoordinatorLayout) parent).removeView(this.imageView);
    }
}
