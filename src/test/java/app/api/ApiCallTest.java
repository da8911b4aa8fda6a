/*
 * Checks that an ApiCall reports through its listeners. With no stored token, the call ends in an
 * ApiException with status 401. After an admin login token is stored, the same request yields the
 * Shop with its saved name and latitude.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.api.model.ApiException;

import com.zenvatec.shopsqueue.AppTest;
import com.zenvatec.shopsqueue.ShopsQueueApplication;
import com.zenvatec.shopsqueue.api.dto.Shop;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ApiCallTest extends AppTest {
    @Test
    public void aServiceCallComesBackAsTheDtoOrAsTheHttpError() {
        int shopId = createShop("Apicall", 45.0, 9.0);
        // Both calls add to this one list, so its size shows how many results have arrived.
        List<Object> results = new ArrayList<>();
        // Both calls go through the app's own component; without a stored session the first is refused.
        ApiCall<Shop> unauthorised = ShopsQueueApplication.appComponent.shopApiProvider.get().getShopById(shopId);
        unauthorised.successListeners.add(results::add);
        unauthorised.errorListeners.add(results::add);
        // Waits until the first call has answered through either listener.
        waitFor(() -> results.size() == 1);
        assertTrue(results.get(0) instanceof ApiException);
        assertEquals(401, ((ApiException) results.get(0)).statusCode);

        ShopsQueueApplication.appComponent.storeProvider.get().setToken(login(ADMIN_EMAIL));
        ApiCall<Shop> call = ShopsQueueApplication.appComponent.shopApiProvider.get().getShopById(shopId);
        call.successListeners.add(results::add);
        waitFor(() -> results.size() == 2);
        // Index 1 holds the second call's result, since index 0 holds the first call's error.
        Shop shop = (Shop) results.get(1);
        assertEquals("Apicall", shop.getName());
        assertEquals(45.0, shop.getLatitude(), 0);
    }
}
