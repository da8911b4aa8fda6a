/*
 * Typed reader for the shopId argument of the shop products screen.
 */
package app.nav.args;

import java.util.HashMap;

public class UserShopProductsFragmentArgs {
    public int getShopId() {
        // Unboxing throws NullPointerException when the map has no shopId entry.
        return (Integer) this.arguments.get("shopId");
    }

    public final HashMap arguments = new HashMap();

    public UserShopProductsFragmentArgs() {
    }
}
