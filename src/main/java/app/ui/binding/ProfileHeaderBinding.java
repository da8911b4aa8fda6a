package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ProfileHeaderBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView shopItemAddress;

    @NonNull
    public final TextView shopItemName;

    @NonNull
    public final TextView shopItemQueueCount;

    @NonNull
    public final ImageView userItemMenu;

    /**
     * shopItemAddress, shopItemName and shopItemQueueCount share a type; their order in the call
     * decides which field shows which text, and the compiler cannot catch a swap.
     */
    public ProfileHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView shopItemAddress,
                                @NonNull TextView shopItemName, @NonNull TextView shopItemQueueCount,
                                @NonNull ImageView userItemMenu) {
        this.root = rootView;
        this.shopItemAddress = shopItemAddress;
        this.shopItemName = shopItemName;
        this.shopItemQueueCount = shopItemQueueCount;
        this.userItemMenu = userItemMenu;
    }
}
