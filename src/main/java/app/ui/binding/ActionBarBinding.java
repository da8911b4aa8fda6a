package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Binding of the current shop's sheet: its name, three MaterialButtons, three labels and a star; it is
 * also held whole inside CheckoutFormBinding as currentShopBottomSheet.
 */
public final class ActionBarBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView currentShopName;

    @NonNull
    public final MaterialButton currentShopBookButton;

    @NonNull
    public final MaterialButton currentShopCancelButton;

    @NonNull
    public final TextView currentShopDistance;

    @NonNull
    public final TextView currentShopAddress;

    @NonNull
    public final TextView currentShopQueueCount;

    @NonNull
    public final MaterialButton shoppingButton;

    @NonNull
    public final AppCompatImageButton starButton;

    /**
     * The three buttons share a type, as do the name and the three labels; the argument order is
     * the only thing tying each view to its field.
     */
    public ActionBarBinding(@NonNull ConstraintLayout rootView,
                            @NonNull TextView currentShopName,
                            @NonNull MaterialButton currentShopBookButton,
                            @NonNull MaterialButton currentShopCancelButton,
                            @NonNull TextView currentShopDistance,
                            @NonNull TextView currentShopAddress,
                            @NonNull TextView currentShopQueueCount,
                            @NonNull MaterialButton shoppingButton,
                            @NonNull AppCompatImageButton starButton) {
        this.root = rootView;
        this.currentShopName = currentShopName;
        this.currentShopBookButton = currentShopBookButton;
        this.currentShopCancelButton = currentShopCancelButton;
        this.currentShopDistance = currentShopDistance;
        this.currentShopAddress = currentShopAddress;
        this.currentShopQueueCount = currentShopQueueCount;
        this.shoppingButton = shoppingButton;
        this.starButton = starButton;
    }
}
