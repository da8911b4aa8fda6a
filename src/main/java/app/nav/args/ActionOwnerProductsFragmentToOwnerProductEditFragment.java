/*
 * Describes the move from the product list to the product edit screen; the constructor puts no
 * arguments.
 */
package app.nav.args;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.zenvatec.shopsqueue.R;

import java.util.HashMap;

public class ActionOwnerProductsFragmentToOwnerProductEditFragment implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ActionOwnerProductsFragmentToOwnerProductEditFragment() {
    }

    @Override
    public Bundle getArguments() {
        Bundle args = new Bundle();
        // Only a productId that a caller put into the public map is copied; otherwise the bundle
        // stays empty.
        if (arguments.containsKey("productId")) {
            args.putInt("productId", (Integer) arguments.get("productId"));
        }
        return args;
    }

    @Override
    public int getActionId() {
        return R.id.action_ownerProductsFragment_to_ownerProductEditFragment;
    }
}
