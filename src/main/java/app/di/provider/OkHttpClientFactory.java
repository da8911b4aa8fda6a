/*
 * Builds the HTTP client with the token interceptor in its chain, so every request sent through it
 * carries the stored session token when one exists. get asks the interceptor provider first and
 * then hands both values to the static method, which can also be called directly with a module and
 * an interceptor.
 */
package app.di.provider;

import app.api.TokenInterceptor;
import javax.inject.Provider;

import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Provider {
    public final ProviderModule module;

    public final Provider<TokenInterceptor> tokenInterceptorProvider;

    public OkHttpClientFactory(ProviderModule module, Provider<TokenInterceptor> tokenInterceptorProvider) {
        this.module = module;
        this.tokenInterceptorProvider = tokenInterceptorProvider;
    }

    @Override
    public Object get() {
        // The interceptor provider runs before the module null check inside provideOkHttpClient,
        // so a null module still builds an interceptor first.
        return provideOkHttpClient(module, tokenInterceptorProvider.get());
    }

    /**
     * Each call creates a new builder and client with the interceptor added, and nothing here caches
     * the result. A null module throws before the builder exists.
     */
    public static OkHttpClient provideOkHttpClient(ProviderModule instance,
                                                   TokenInterceptor tokenInterceptor) {
        if (instance == null) {
            throw null;
        }
        // Client builder with the interceptor added to it
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // As an application interceptor it runs once per call, before the request goes to the
        // network.
        builder.addInterceptor(tokenInterceptor);
        OkHttpClient client = builder.build();
        Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
        return client;
    }
}
