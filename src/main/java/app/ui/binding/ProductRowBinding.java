/*
 * Holds a ConstraintLayout row with four TextViews as final fields; getRoot returns the
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ProductRowBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView sessionId;

    @NonNull
    public final TextView sessionIsCurrent;

    @NonNull
    public final TextView sessionLastUsageDate;

    @NonNull
    public final TextView sessionLoginDate;

    /**
     * All four child arguments are TextView, so their order alone maps them to fields; swapping
     * sessionLastUsageDate and sessionLoginDate compiles and shows each date in the other's place.
     */
    public ProductRowBinding(@NonNull ConstraintLayout rootView,
                             @NonNull TextView sessionId,
                             @NonNull TextView sessionIsCurrent,
                             @NonNull TextView sessionLastUsageDate,
                             @NonNull TextView sessionLoginDate) {
        this.root = rootView;
        this.sessionId = sessionId;
        this.sessionIsCurrent = sessionIsCurrent;
        this.sessionLastUsageDate = sessionLastUsageDate;
        this.sessionLoginDate = sessionLoginDate;
    }
}
