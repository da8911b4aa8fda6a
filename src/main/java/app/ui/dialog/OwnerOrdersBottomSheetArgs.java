/*
 * Holds navigation arguments for an owner orders sheet in a raw map, with equality, hashing and
 * text all built from the "shoppingList" entry.
 */
package app.ui.dialog;

import com.zenvatec.shopsqueue.api.dto.ShoppingList;

import java.util.HashMap;

public class OwnerOrdersBottomSheetArgs {
    public ShoppingList getShoppingList() {
        // Returns null when no entry is stored; the cast throws if the entry is not a
        // ShoppingList.
        return (ShoppingList) arguments.get("shoppingList");
    }

    public final HashMap arguments = new HashMap();

    public OwnerOrdersBottomSheetArgs() {
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && OwnerOrdersBottomSheetArgs.class == object.getClass()) {
            OwnerOrdersBottomSheetArgs that = (OwnerOrdersBottomSheetArgs) object;
            if (this.arguments.containsKey("shoppingList") != that.arguments.containsKey("shoppingList")) {
                return false;
            } else {
                // A null list on both sides counts as equal; otherwise equality defers to
                // ShoppingList.equals.
                return this.getShoppingList() != null ? this.getShoppingList().equals(that.getShoppingList()) : that.getShoppingList() == null;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = 1;
        // A null list adds 0, so the hash is then 31 times 1 plus 0, which is 31.
        result = 31 * result + (this.getShoppingList() != null ? this.getShoppingList().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "OwnerOrdersBottomSheetArgs{shoppingList=" + this.getShoppingList() + "}";
    }
}
