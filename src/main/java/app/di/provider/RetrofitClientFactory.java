package app.di.provider;

import app.api.ApiConfig;
import f.c0;

public final class RetrofitClientFactory implements e.a.a_2 {
    public final ProviderModule module;

    public final e.a.a_2<ApiConfig> configProvider;

    public RetrofitClientFactory(ProviderModule module, e.a.a_2<ApiConfig> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        return provideRetrofit(module, configProvider.get());
    }

    /**
     * Each call creates a new builder and client with the config added, and nothing here caches
     * the result. A null module throws before the builder exists.
     */
    public static c0 provideRetrofit(ProviderModule instance,
                                     ApiConfig config) {
        if (instance == null) {
            throw null;
        }
        // Client builder with the config added to it
        c0.b_2 builder = new c0.b_2();
        builder.a(config);
        c0 client = new c0(builder);
        c.d.d.d0.f_2.o(client, "Cannot return null from a non-@Nullable @Provides method");
        return client;
    }
}
