/*
 * Gives out a UsersApi implementation built by Retrofit from the interface. Each get fetches a
 * Retrofit instance from the provider and creates a new implementation, typed as Object because
 * Provider is used raw.
 */
package app.di.provider;

import app.api.service.UsersApi;
import javax.inject.Provider;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class UsersApiFactory implements Provider {
    public final ProviderModule module;

    public final Provider<Retrofit> retrofitProvider;

    public UsersApiFactory(ProviderModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        ProviderModule instance = module;
        // retrofitProvider.get runs before the module check, so with a null module the chain is
        // built first and then NullPointerException follows.
        Retrofit retrofit = retrofitProvider.get();
        if (instance == null) {
            throw null;
        }
        // Its methods for the paged lists, the edits and the profile all return ApiCall and send
        // as soon as they are called.
        UsersApi usersApi = retrofit.create(UsersApi.class);
        Preconditions.checkNotNull(usersApi, "Cannot return null from a non-@Nullable @Provides method");
        return usersApi;
    }
}
