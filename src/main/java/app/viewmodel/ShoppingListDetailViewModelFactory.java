/*
 * Provider that creates a new ShoppingListDetailViewModel on each get(), first resolving
 * ProductApi and OrdersApi from their Providers. The two are passed in constructor order, product
 * repository first, and the model makes no request when built.
 */
package app.viewmodel;

import app.api.service.OrdersApi;
import app.api.service.ProductApi;

import javax.inject.Provider;

public final class ShoppingListDetailViewModelFactory implements Provider {

    public final Provider<ProductApi> productRepositoryProvider;
    public final Provider<OrdersApi> shoppingListRepositoryProvider;

    public ShoppingListDetailViewModelFactory(
            Provider<ProductApi> productRepositoryProvider,
            Provider<OrdersApi> shoppingListRepositoryProvider
    ) {
        this.productRepositoryProvider = productRepositoryProvider;
        this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
    }

    @Override
    public Object get() {
        ProductApi productRepository = productRepositoryProvider.get();
        OrdersApi shoppingListRepository = shoppingListRepositoryProvider.get();
        return new ShoppingListDetailViewModel(productRepository, shoppingListRepository);
    }
}
