package app.di.provider;

import app.api.service.OrdersApi;
import h.f0;

public final class OrdersApiFactory implements e.a.a_2 {
    public final ProviderModule module;

    public final e.a.a_2<f0> retrofitProvider;

    public OrdersApiFactory(ProviderModule module, e.a.a_2<f0> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        ProviderModule instance = module;
        // retrofitProvider.get runs before the module check, so even a null module builds the
        // retrofit chain and then throws NullPointerException.
        f0 retrofit = retrofitProvider.get();
        if (instance == null) {
            throw null;
        }
        OrdersApi ordersApi = retrofit.b(OrdersApi.class);
        c.d.d.d0.f_2.o(ordersApi, "Cannot return null from a non-@Nullable @Provides method");
        return ordersApi;
    }
}
