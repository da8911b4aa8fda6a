package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class PanelBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView title;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ProgressBar progress;

    /**
     * Views are stored as given with no null check; list and progress are separate fields, so
     * showing one and hiding the other is up to the caller.
     */
    public PanelBinding(@NonNull LinearLayout rootView,
                        @NonNull TextView title,
                        @NonNull RecyclerView list,
                        @NonNull ProgressBar progress) {
        this.root = rootView;
        this.title = title;
        this.list = list;
        this.progress = progress;
    }
}
