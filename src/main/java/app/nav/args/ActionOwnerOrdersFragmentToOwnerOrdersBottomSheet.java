/*
 * Describes the navigation from the owner's orders to the order sheet. It carries one shopping
 * list, which getArguments writes into a Bundle under the shoppingList key.
 */
package app.nav.args;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.zenvatec.shopsqueue.R;

import com.zenvatec.shopsqueue.api.dto.ShoppingList;

import java.io.Serializable;
import java.util.HashMap;

public class ActionOwnerOrdersFragmentToOwnerOrdersBottomSheet implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ActionOwnerOrdersFragmentToOwnerOrdersBottomSheet(ShoppingList shoppingList) {
        this.arguments.put("shoppingList", shoppingList);
    }

    @Override
    public Bundle getArguments() {
        Bundle args = new Bundle();
        if (arguments.containsKey("shoppingList")) {
            // A list whose type is not Serializable throws ClassCastException here; a null list is
            // stored as null.
            args.putSerializable("shoppingList", (Serializable) arguments.get("shoppingList"));
        }
        return args;
    }

    @Override
    public int getActionId() {
        return R.id.action_ownerOrdersFragment_to_ownerOrdersBottomSheet;
    }
}
