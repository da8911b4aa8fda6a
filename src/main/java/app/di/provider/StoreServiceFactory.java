package app.di.provider;

import app.api.service.SearchApi;
import h.f0;

public final class StoreServiceFactory implements e.a.a_2 {
    public final ProviderModule module;

    public final e.a.a_2<f0> retrofitProvider;

    public StoreServiceFactory(ProviderModule module, e.a.a_2<f0> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        ProviderModule instance = module;
        // retrofitProvider.get runs before the module check, so with a null module the chain is
        // built first and then NullPointerException follows.
        f0 retrofit = retrofitProvider.get();
        if (instance == null) {
            throw null;
        }
        SearchApi searchApi = retrofit.b(SearchApi.class);
        c.d.d.d0.f_2.o(searchApi, "Cannot return null from a non-@Nullable @Provides method");
        return searchApi;
    }
}
