/*
 * Keeps the state of a shopping-list detail view: the chosen shop id, the product list stream and
 * the set of selected product ids. The repositories are stored but not called here, and
 * clearProducts, shaped to fit a ShoppingList callback, posts a null success to empty products.
 */
package app.viewmodel;

import app.api.service.OrdersApi;
import app.api.service.ProductApi;
import app.ui.events.EventLiveData;

import androidx.lifecycle.ViewModel;

import com.zenvatec.shopsqueue.api.dto.Product;
import com.zenvatec.shopsqueue.api.dto.ShoppingList;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ShoppingListDetailViewModel extends ViewModel {

    public final ProductApi productRepository;
    public final OrdersApi shoppingListRepository;

    public int selectedShopId;

    public EventLiveData<List<Product>> products = new EventLiveData<>();
    /**
     * A HashSet counts each selected id once and keeps no order.
     */
    public Set<Integer> selectedIds = new HashSet<>();

    public ShoppingListDetailViewModel(ProductApi productRepository, OrdersApi shoppingListRepository) {
        this.productRepository = productRepository;
        this.shoppingListRepository = shoppingListRepository;
    }

    public void clearProducts(ShoppingList ignored) {
        products.postSuccess(null);
    }
}
