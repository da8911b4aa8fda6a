/*
 * Loads the product list for the current user's shop into products and uses product as a
 * single-item signal. Nothing loads at construction: a caller has to invoke loadProducts, or
 * reloadProducts from a Void callback. The update and delete callbacks post a null success on
 * product instead of the product they receive.
 */
package app.viewmodel;

import app.api.service.ProductApi;
import app.location.util.MapUtils;
import app.ui.events.EventLiveData;

import androidx.lifecycle.ViewModel;

import com.zenvatec.shopsqueue.api.dto.Product;

import java.util.List;

public class ProductsViewModel extends ViewModel {

    public final ProductApi repository;

    public EventLiveData<List<Product>> products = new EventLiveData<>();
    public EventLiveData<Product> product = new EventLiveData<>();
    public int shopId;
    public int currentProductId;

    public ProductsViewModel(ProductApi repository) {
        this.repository = repository;
    }

    public void loadProducts() {
        // The shop id is read from MapUtils.currentUser at call time, not from the shopId field.
        final int id = MapUtils.currentUser.getShopId();
        products.postLoading();
        var call = repository.getProductsByShopId(id);
        call.successListeners.add(products::postSuccess);
        call.errorListeners.add(new ErrorForwarder(products));
    }

    public void reloadProducts(Void ignored) {
        loadProducts();
    }

    public void onProductUpdated(Product ignored) {
        product.postSuccess(null);
    }

    public void onProductDeleted(Product ignored) {
        product.postSuccess(null);
    }
}
