/*
 * Typed reader for the productId argument of the product edit screen.
 */
package app.nav.args;

import java.util.HashMap;

public class OwnerProductEditFragmentArgs {
    public int getProductId() {
        // Unboxing throws NullPointerException when the map has no productId entry.
        return (Integer) this.arguments.get("productId");
    }

    public final HashMap arguments = new HashMap();

    public OwnerProductEditFragmentArgs() {
    }
}
