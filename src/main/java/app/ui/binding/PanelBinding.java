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
    public final TextView userBookingsEmptyView;

    @NonNull
    public final RecyclerView userBookingsList;

    @NonNull
    public final ProgressBar userBookingsLoading;

    /**
     * Views are stored as given with no null check; the list and the loading view are separate
     * fields, so showing one and hiding the other is up to the caller.
     */
    public PanelBinding(@NonNull LinearLayout rootView,
                        @NonNull TextView userBookingsEmptyView,
                        @NonNull RecyclerView userBookingsList,
                        @NonNull ProgressBar userBookingsLoading) {
        this.root = rootView;
        this.userBookingsEmptyView = userBookingsEmptyView;
        this.userBookingsList = userBookingsList;
        this.userBookingsLoading = userBookingsLoading;
    }
}
