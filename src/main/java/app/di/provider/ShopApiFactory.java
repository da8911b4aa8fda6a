package app.di.provider;

import app.api.service.ShopApi;
import h.f0;

public final class ShopApiFactory implements e.a.a_2 {
    public final ProviderModule module;

    public final e.a.a_2<f0> retrofitProvider;

    public ShopApiFactory(ProviderModule module, e.a.a_2<f0> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        ProviderModule instance = module;
        // The retrofit chain runs before the module check, so a null module still builds it and
        // then throws NullPointerException.
        f0 retrofit = retrofitProvider.get();
        if (instance == null) {
            throw null;
        }
        ShopApi shopApi = retrofit.b(ShopApi.class);
        c.d.d.d0.f_2.o(shopApi, "Cannot return null from a non-@Nullable @Provides method");
        return shopApi;
    }
}
