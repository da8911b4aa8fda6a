package app.di.provider;

import app.api.service.CartApi;
import javax.inject.Provider;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class CartApiFactory implements Provider {
    public final ProviderModule module;

    public final Provider<Retrofit> retrofitProvider;

    public CartApiFactory(ProviderModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        ProviderModule instance = module;
        // The instance is fetched before the module check, so a null module still builds the
        // retrofit chain before throwing NullPointerException.
        Retrofit retrofit = retrofitProvider.get();
        if (instance == null) {
            throw null;
        }
        CartApi cartApi = retrofit.create(CartApi.class);
        Preconditions.checkNotNull(cartApi, "Cannot return null from a non-@Nullable @Provides method");
        return cartApi;
    }
}
