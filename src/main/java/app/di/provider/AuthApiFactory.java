/*
 * Supplies the AuthApi implementation that Retrofit creates from the interface, using whatever
 * Retrofit instance its provider returns. It implements the raw Provider type, so get returns
 * Object and callers cast it.
 */
package app.di.provider;

import app.api.service.AuthApi;
import javax.inject.Provider;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class AuthApiFactory implements Provider {
    public final ProviderModule module;

    public final Provider<Retrofit> retrofitProvider;

    public AuthApiFactory(ProviderModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        ProviderModule instance = module;
        // retrofitProvider is fetched before the module check, so a null module still runs that
        // chain and then throws NullPointerException.
        Retrofit retrofit = retrofitProvider.get();
        if (instance == null) {
            throw null;
        }
        // Each get creates a new implementation, whose methods return ApiCall objects that send
        // their requests as soon as they are called.
        AuthApi authApi = retrofit.create(AuthApi.class);
        Preconditions.checkNotNull(authApi, "Cannot return null from a non-@Nullable @Provides method");
        return authApi;
    }
}
