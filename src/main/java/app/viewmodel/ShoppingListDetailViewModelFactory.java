package app.viewmodel;

import app.api.service.NotificationApi;
import app.api.service.OrdersApi;

import e.a.a_2;

public final class ShoppingListDetailViewModelFactory implements a_2 {

    public final a_2<OrdersApi> productRepositoryProvider;
    public final a_2<NotificationApi> shoppingListRepositoryProvider;

    public ShoppingListDetailViewModelFactory(
            a_2<OrdersApi> productRepositoryProvider,
            a_2<NotificationApi> shoppingListRepositoryProvider
    ) {
        this.productRepositoryProvider = productRepositoryProvider;
        this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
    }

    /**
     * Resolves both providers in order and passes them by position, products first, then shopping
     * lists.
     */
    @Override
    public Object get() {
        OrdersApi productRepository = productRepositoryProvider.get();
        NotificationApi shoppingListRepository = shoppingListRepositoryProvider.get();
        return new ShoppingListDetailViewModel(productRepository, shoppingListRepository);
    }
}
