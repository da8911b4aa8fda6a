/*
 * Produces a FavouritesApi from the Retrofit instance its provider returns. Nothing is cached, so
 * each get asks the provider again and creates a fresh implementation. Callers cast the Object
 * result, since the raw Provider type is implemented.
 */
package app.di.provider;

import app.api.service.FavouritesApi;
import javax.inject.Provider;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class FavouritesApiFactory implements Provider {
    public final ProviderModule module;

    public final Provider<Retrofit> retrofitProvider;

    public FavouritesApiFactory(ProviderModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        ProviderModule instance = module;
        // The retrofit chain is built before the module check, so a null module still pays for it
        // and then throws NullPointerException here.
        Retrofit retrofit = retrofitProvider.get();
        if (instance == null) {
            throw null;
        }
        // The implementation uses the client, converter and ApiCall adapter of that Retrofit
        // instance.
        FavouritesApi favouritesApi = retrofit.create(FavouritesApi.class);
        Preconditions.checkNotNull(favouritesApi, "Cannot return null from a non-@Nullable @Provides method");
        return favouritesApi;
    }
}
