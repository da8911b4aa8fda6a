package app.viewmodel;

import app.location.util.MapUtils;
import app.ui.events.EventLiveData;

import b.n.x;

import com.zenvatec.shopsqueue.api.dto.Product;

import java.util.List;

public class ProductsViewModel extends x {

    public final OrdersApi repository;

    public EventLiveData<List<Product>> products = new EventLiveData<>();
    public EventLiveData<Product> product = new EventLiveData<>();
    public int shopId;

    public ProductsViewModel(OrdersApi repository) {
        this.repository = repository;
    }

    public void loadProducts() {
        // The shop id is read from MapUtils.currentUser when the method runs, not from the shopId
        // field.
        final int id = MapUtils.currentUser.getShopId();
        // Loading is posted before the request so observers see it until a listener fires.
        products.postLoading();
        var call = repository.getProductsByShopId(id);
        call.successListeners.add(products::postValue);
        call.errorListeners.add(new ErrorForwarder(products));
    }

    public void reloadProducts(Void ignored) {
        loadProducts();
    }

    /**
     * The passed product is ignored and product is cleared with null.
     */
    public void onProductUpdated(Product ignored) {
        product.postValue(null);
    }

    public void onProductDeleted(Product ignored) {
        product.postValue(null);
    }
}
