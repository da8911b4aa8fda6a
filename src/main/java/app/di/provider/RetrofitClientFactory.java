package app.di.provider;

import app.api.ApiConfig;
import javax.inject.Provider;

import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class RetrofitClientFactory implements Provider {
    public final ProviderModule module;

    public final Provider<ApiConfig> configProvider;

    public RetrofitClientFactory(ProviderModule module, Provider<ApiConfig> configProvider) {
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
    public static OkHttpClient provideRetrofit(ProviderModule instance,
                                     ApiConfig config) {
        if (instance == null) {
            throw null;
        }
        // Client builder with the config added to it
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(config);
        OkHttpClient client = builder.build();
        Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
        return client;
    }
}
