package app.di.provider;

import app.api.service.UserApi;
import h.f0;

public final class UserApiFactory implements e.a.a_2 {
    public final ProviderModule module;

    public final e.a.a_2<f0> retrofitProvider;

    public UserApiFactory(ProviderModule module, e.a.a_2<f0> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        return provideUserApi(module, retrofitProvider.get());
    }

    /**
     * Static entry point. get fetches from retrofitProvider before calling this, so that fetch
     * happens even when the module is null and this throws NullPointerException.
     */
    public static UserApi provideUserApi(ProviderModule instance,
                                         f0 retrofit) {
        if (instance == null) {
            throw null;
        }
        UserApi userApi = retrofit.b(UserApi.class);
        c.d.d.d0.f_2.o(userApi, "Cannot return null from a non-@Nullable @Provides method");
        return (UserApi) userApi;
    }
}
