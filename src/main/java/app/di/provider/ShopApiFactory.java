/*
 * Supplies a ShopApi for the shop-related view models. Each get pulls a Retrofit from its provider
 * and creates a new service object.
 */
package app.di.provider;

import app.api.service.ShopApi;
import javax.inject.Provider;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class ShopApiFactory implements Provider {
    public final ProviderModule module;

    public final Provider<Retrofit> retrofitProvider;

    public ShopApiFactory(ProviderModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        ProviderModule instance = module;
        Retrofit retrofit = retrofitProvider.get();
        // A null module makes throw null raise a NullPointerException; the module is not otherwise
        // used.
        if (instance == null) {
            throw null;
        }
        ShopApi shopApi = retrofit.create(ShopApi.class);
        Preconditions.checkNotNull(shopApi, "Cannot return null from a non-@Nullable @Provides method");
        return shopApi;
    }
}
