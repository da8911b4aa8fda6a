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
     * The Group sets visibility for every view it references.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView value;

    /**
     * value takes the last TextView argument, not the one named text; with three TextViews in a
     * row a swap still compiles.
     */
    public GroupCardBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
                            @NonNull TextView label, @NonNull TextView text,
                            @NonNull TextView value) {
        this.root = rootView;
        this.group = group;
        this.label = label;
        this.value = value;
    }
}
