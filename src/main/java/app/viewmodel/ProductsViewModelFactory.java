package app.viewmodel;

import app.api.service.OrdersApi;

import e.a.a_2;

public final class ProductsViewModelFactory implements a_2 {

    public final a_2<OrdersApi> provider;

    public ProductsViewModelFactory(a_2<OrdersApi> provider) {
        this.provider = provider;
    }

    /**
     * Resolves the OrdersApi again on each call and returns a new ProductsViewModel.
     */
    @Override
    public Object get() {
        OrdersApi ordersApi = provider.get();
        return new ProductsViewModel(ordersApi);
    }
}
