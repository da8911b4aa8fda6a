/*
 * Supplies a UserApi from Retrofit. get fetches the Retrofit and delegates to the static
 * provideUserApi, which does the module check and the service creation.
 */
package app.di.provider;

import app.api.service.UserApi;
import javax.inject.Provider;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class UserApiFactory implements Provider {
    public final ProviderModule module;

    public final Provider<Retrofit> retrofitProvider;

    public UserApiFactory(ProviderModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        // The Retrofit is fetched in the argument list, so, as in the other API factories, it is
        // still requested before the module is checked.
        return provideUserApi(module, retrofitProvider.get());
    }

    public static UserApi provideUserApi(ProviderModule instance,
                                         Retrofit retrofit) {
        if (instance == null) {
            throw null;
        }
        UserApi userApi = retrofit.create(UserApi.class);
        Preconditions.checkNotNull(userApi, "Cannot return null from a non-@Nullable @Provides method");
        return userApi;
    }
}
