/*
 * Assembles the Retrofit instance behind the services: the HTTP client sends the requests, Moshi
 * converts JSON bodies, ApiCallAdapterFactory lets service methods return ApiCall, and
 * ApiUrls.BASE_URL is the root that relative paths resolve against. get fetches the client and the
 * Moshi instance from their providers, then the static method builds a new Retrofit every time.
 */
package app.di.provider;

import app.ApiUrls;
import app.api.ApiCallAdapterFactory;
import com.squareup.moshi.Moshi;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import java.util.Objects;

public final class RetrofitFactory implements Provider {
    public final ProviderModule module;

    public final Provider<OkHttpClient> okHttpClientProvider;

    public final Provider<Moshi> moshiProvider;

    public RetrofitFactory(ProviderModule module, Provider<OkHttpClient> okHttpClientProvider,
                        Provider<Moshi> moshiProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.moshiProvider = moshiProvider;
    }

    @Override
    public Object get() {
        // Both providers run before the module null check, so a null module still builds a client
        // and a Moshi instance first.
        return provideRetrofit(module, okHttpClientProvider.get(), moshiProvider.get());
    }

    /**
     * Each call builds a new instance. A null module throws before client or moshi is checked, and
     * a null client is reported before a null moshi.
     */
    public static Retrofit provideRetrofit(ProviderModule instance,
                                           OkHttpClient client, Moshi moshi) {
        if (instance == null) {
            throw null;
        }
        Retrofit.Builder builder = new Retrofit.Builder();
        // The client is used as call factory
        builder.callFactory(Objects.requireNonNull((Call.Factory) Objects.requireNonNull(client, "client == null"), "factory == null"));
        if (moshi == null) {
            throw new NullPointerException("moshi == null");
        }
        // Converter factory backed by the given Moshi instance
        MoshiConverterFactory converterFactory = MoshiConverterFactory.create(moshi);
        builder.addConverterFactory(Objects.requireNonNull(converterFactory, "factory == null"));
        // Call adapter factory
        ApiCallAdapterFactory callAdapterFactory = new ApiCallAdapterFactory();
        // For return types other than ApiCall this factory declines, and Retrofit's built-in
        // adapters serve them.
        builder.addCallAdapterFactory(Objects.requireNonNull(callAdapterFactory, "factory == null"));
        // The base URL comes from ApiUrls and is set after both factory lists are filled, just
        // before build.
        builder.baseUrl(ApiUrls.BASE_URL);
        Retrofit retrofit = builder.build();
        Preconditions.checkNotNull(retrofit, "Cannot return null from a non-@Nullable @Provides method");
        return retrofit;
    }
}
