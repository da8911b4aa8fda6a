package app.viewmodel;

import app.api.service.OrdersApi;

import javax.inject.Provider;

public final class BookingsViewModelFactory implements Provider {

    public final Provider<OrdersApi> provider;

    public BookingsViewModelFactory(Provider<OrdersApi> provider) {
        // Each call resolves the provider again and returns a new BookingsViewModel around that
        // OrdersApi.
        this.provider = provider;
    }

    @Override
    public Object get() {
        OrdersApi favouritesApi = provider.get();
        return new BookingsViewModel(favouritesApi);
    }
}
