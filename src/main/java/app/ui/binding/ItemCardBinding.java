/*
 * Holds a MaterialCardView and five TextViews as final fields. Because root is a MaterialCardView,
 * card styling such as stroke or checked state can be set on root directly. getRoot returns that
 * card.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class ItemCardBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public final MaterialCardView root;

    @NonNull
    public final TextView shoppingListItemsCount;

    @NonNull
    public final TextView shoppingListProductsList;

    @NonNull
    public final TextView shoppingListStatus;

    @NonNull
    public final TextView shoppingListTotal;

    @NonNull
    public final TextView shoppingListUserName;

    /**
     * The five TextView arguments run in the order of the fields; nothing checks them, so a
     * swapped call compiles and shows, say, the total where the products list belongs.
     */
    public ItemCardBinding(@NonNull MaterialCardView rootView,
                           @NonNull TextView shoppingListItemsCount,
                           @NonNull TextView shoppingListProductsList,
                           @NonNull TextView shoppingListStatus,
                           @NonNull TextView shoppingListTotal,
                           @NonNull TextView shoppingListUserName) {
        // @NonNull from androidx.annotation is checked only by lint and similar tools; nothing
        // here fails at runtime if a null arrives, so the error shows up later when the field is
        // used.
        this.root = rootView;
        this.shoppingListItemsCount = shoppingListItemsCount;
        this.shoppingListProductsList = shoppingListProductsList;
        this.shoppingListStatus = shoppingListStatus;
        this.shoppingListTotal = shoppingListTotal;
        this.shoppingListUserName = shoppingListUserName;
    }
}
