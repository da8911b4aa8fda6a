/*
 * Supplies an OrdersApi by asking Retrofit to create the service interface. Nothing is cached, so
 * each get fetches a Retrofit and creates a new API object.
 */
package app.di.provider;

import app.api.service.OrdersApi;
import javax.inject.Provider;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class OrdersApiFactory implements Provider {
    public final ProviderModule module;

    public final Provider<Retrofit> retrofitProvider;

    public OrdersApiFactory(ProviderModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        ProviderModule instance = module;
        // The Retrofit is requested before the module null check, so a null module still costs one
        // Retrofit lookup before the NullPointerException.
        Retrofit retrofit = retrofitProvider.get();
        if (instance == null) {
            throw null;
        }
        OrdersApi ordersApi = retrofit.create(OrdersApi.class);
        Preconditions.checkNotNull(ordersApi, "Cannot return null from a non-@Nullable @Provides method");
        return ordersApi;
    }
}
