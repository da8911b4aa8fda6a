/*
 * Describes opening a shop's product list from the main screen, passing the shop id as an int.
 */
package app.nav.args;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.zenvatec.shopsqueue.R;

import java.util.HashMap;

public class ActionUserMainFragmentToUserShopProductsFragment implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ActionUserMainFragmentToUserShopProductsFragment(int shopId) {
        this.arguments.put("shopId", shopId);
    }

    @Override
    public Bundle getArguments() {
        Bundle args = new Bundle();
        if (arguments.containsKey("shopId")) {
            // The boxed Integer is unboxed again, so shopId 7 is stored as the int 7 under the key
            // shopId.
            args.putInt("shopId", (Integer) arguments.get("shopId"));
        }
        return args;
    }

    @Override
    public int getActionId() {
        return R.id.action_userMainFragment_to_userShopProductsFragment;
    }
}
