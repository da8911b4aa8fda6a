/*
 * Holds a ConstraintLayout card with a constraint Group and two TextViews as final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

public final class GroupCardBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public final ConstraintLayout root;

    /**
     * A ConstraintLayout Group sets the visibility of every view it references in one call, so
     * toggling this field shows or hides those views together; which views they are is set in the
     * layout.
     */
    @NonNull
    public final Group ownerLatestUserCalled;

    @NonNull
    public final TextView ownerLatestUserCalledName;

    @NonNull
    public final TextView ownerNoLatestUserMessage;

    /**
     * The title argument is not kept; with three TextViews in a row a swap still compiles.
     */
    public GroupCardBinding(@NonNull ConstraintLayout rootView, @NonNull Group ownerLatestUserCalled,
                            @NonNull TextView ownerLatestUserCalledName,
                            @NonNull TextView ownerLatestUserCalledTitle,
                            @NonNull TextView ownerNoLatestUserMessage) {
        // Only four of the five arguments are assigned here, so the final fields are exactly root,
        // the Group and the two TextViews declared above.
        this.root = rootView;
        this.ownerLatestUserCalled = ownerLatestUserCalled;
        this.ownerLatestUserCalledName = ownerLatestUserCalledName;
        this.ownerNoLatestUserMessage = ownerNoLatestUserMessage;
    }
}
