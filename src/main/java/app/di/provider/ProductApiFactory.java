/*
 * Supplies a ProductApi created from the Retrofit instance, with a fresh Retrofit lookup and a new
 * API object on every get.
 */
package app.di.provider;

import app.api.service.ProductApi;
import javax.inject.Provider;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class ProductApiFactory implements Provider {
    public final ProviderModule module;

    public final Provider<Retrofit> retrofitProvider;

    public ProductApiFactory(ProviderModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        ProviderModule instance = module;
        Retrofit retrofit = retrofitProvider.get();
        if (instance == null) {
            throw null;
        }
        // retrofit.create builds an implementation of the ProductApi interface. The check that
        // follows turns a null result into an exception carrying the given message.
        ProductApi productApi = retrofit.create(ProductApi.class);
        Preconditions.checkNotNull(productApi, "Cannot return null from a non-@Nullable @Provides method");
        return productApi;
    }
}
