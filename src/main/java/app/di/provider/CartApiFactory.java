package app.di.provider;

import app.api.service.CartApi;
import h.f0;

public final class CartApiFactory implements e.a.a_2 {
    public final ProviderModule module;

    public final e.a.a_2<f0> retrofitProvider;

    public CartApiFactory(ProviderModule module, e.a.a_2<f0> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        ProviderModule instance = module;
        // The instance is fetched before the module check, so a null module still builds the
        // retrofit chain before throwing NullPointerException.
        f0 retrofit = retrofitProvider.get();
        if (instance == null) {
            throw null;
        }
        CartApi cartApi = retrofit.b(CartApi.class);
        c.d.d.d0.f_2.o(cartApi, "Cannot return null from a non-@Nullable @Provides method");
        return cartApi;
    }
}
