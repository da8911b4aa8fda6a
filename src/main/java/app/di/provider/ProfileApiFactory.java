package app.di.provider;

import app.api.service.ProfileApi;
import h.f0;

public final class ProfileApiFactory implements e.a.a_2 {
    public final ProviderModule module;

    public final e.a.a_2<f0> retrofitProvider;

    public ProfileApiFactory(ProviderModule module, e.a.a_2<f0> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        ProviderModule instance = module;
        // The instance is obtained before the module check, so a null module still builds the
        // retrofit chain and then throws NullPointerException.
        f0 retrofit = retrofitProvider.get();
        if (instance == null) {
            throw null;
        }
        ProfileApi profileApi = retrofit.b(ProfileApi.class);
        c.d.d.d0.f_2.o(profileApi, "Cannot return null from a non-@Nullable @Provides method");
        return profileApi;
    }
}
