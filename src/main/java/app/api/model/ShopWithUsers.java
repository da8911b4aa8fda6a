package app.api.model;

import com.zenvatec.shopsqueue.api.dto.Shop;
import com.zenvatec.shopsqueue.api.dto.UserDetails;

import java.util.List;

/**
 * A {@link Shop} with a list of {@link UserDetails}.
 */
public class ShopWithUsers {
    public final Shop shop;
    public final List<UserDetails> users;

    /**
     * Stores both references as given, so later changes to the passed list show here.
     */
    public ShopWithUsers(Shop shop, List<UserDetails> users) {
        this.shop = shop;
        this.users = users;
    }
}
