/*
 * Provider of ShoppingListsViewModel instances, each built around the OrdersApi the injected
 * provider gives at that moment.
 */
package app.viewmodel;

import app.api.service.OrdersApi;

import javax.inject.Provider;

public final class ShoppingListsViewModelFactory implements Provider {

    public final Provider<OrdersApi> provider;

    public ShoppingListsViewModelFactory(Provider<OrdersApi> provider) {
        // Each call resolves the provider again and returns a new ShoppingListsViewModel around that
        // OrdersApi.
        this.provider = provider;
    }

    @Override
    public Object get() {
        OrdersApi ordersApi = provider.get();
        return new ShoppingListsViewModel(ordersApi);
    }
}
