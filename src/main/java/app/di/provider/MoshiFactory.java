package app.di.provider;

import app.ApiUrls;
import app.api.DateAdapters;
import c.f.a.f0;

import f.c0;

import java.util.Objects;

public final class MoshiFactory implements e.a.a_2 {
    public final ProviderModule module;

    public final e.a.a_2<c0> okHttpClientProvider;

    public final e.a.a_2<f0> moshiProvider;

    public MoshiFactory(ProviderModule module, e.a.a_2<c0> okHttpClientProvider,
                        e.a.a_2<f0> moshiProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.moshiProvider = moshiProvider;
    }

    @Override
    public Object get() {
        return provideMoshiInstance(module, okHttpClientProvider.get(), moshiProvider.get());
    }

    /**
     * Each call builds a new instance. A null module throws before client or moshi is checked, and
     * a null client is reported before a null moshi.
     */
    public static h.f0 provideMoshiInstance(ProviderModule instance,
                                            c0 client, f0 moshi) {
        if (instance == null) {
            throw null;
        }
        h.f0.b_2 builder = new h.f0.b_2();
        // The client is used as call factory
        builder.b = Objects.requireNonNull((f.j.a_2) Objects.requireNonNull(client, "client == null"), "factory == null");
        if (moshi == null) {
            throw new NullPointerException("moshi == null");
        }
        // Converter factory backed by the given Moshi instance
        h.k0.b.a_2 converterFactory = new h.k0.b.a_2(moshi, false, false, false);
        builder.d.add(Objects.requireNonNull(converterFactory, "factory == null"));
        // Call adapter factory
        DateAdapters.DateAdapterFactory callAdapterFactory = new DateAdapters.DateAdapterFactory();
        builder.e.add(Objects.requireNonNull(callAdapterFactory, "factory == null"));
        // The base URL comes from ApiUrls and is set after both factory lists are filled, just
        // before build.
        builder.a(ApiUrls.BASE_URL);
        h.f0 retrofit = builder.b();
        c.d.d.d0.f_2.o(retrofit, "Cannot return null from a non-@Nullable @Provides method");
        return retrofit;
    }
}
