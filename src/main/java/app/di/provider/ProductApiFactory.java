package app.di.provider;

import app.api.service.ProductApi;
import h.f0;

public final class ProductApiFactory implements e.a.a_2 {
    public final ProviderModule module;

    public final e.a.a_2<f0> retrofitProvider;

    public ProductApiFactory(ProviderModule module, e.a.a_2<f0> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        ProviderModule instance = module;
        // retrofitProvider.get is called before the module check, so a null module builds the
        // chain first and then throws NullPointerException.
        f0 retrofit = retrofitProvider.get();
        if (instance == null) {
            throw null;
        }
        ProductApi productApi = retrofit.b(ProductApi.class);
        c.d.d.d0.f_2.o(productApi, "Cannot return null from a non-@Nullable @Provides method");
        return productApi;
    }
}
