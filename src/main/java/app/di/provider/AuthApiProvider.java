package app.di.provider;

import app.api.service.AuthApi;
import h.f0;

public final class AuthApiProvider implements e.a.a_2 {
    public final ProviderModule module;

    public final e.a.a_2<f0> retrofitProvider;

    public AuthApiProvider(ProviderModule module, e.a.a_2<f0> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        ProviderModule instance = module;
        // retrofitProvider is fetched before the module check, so a null module still runs that
        // chain and then throws NullPointerException.
        f0 retrofit = retrofitProvider.get();
        if (instance == null) {
            throw null;
        }
        AuthApi authApi = retrofit.b(AuthApi.class);
        c.d.d.d0.f_2.o(authApi, "Cannot return null from a non-@Nullable @Provides method");
        return authApi;
    }
}
