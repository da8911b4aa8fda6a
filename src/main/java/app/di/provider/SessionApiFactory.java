/*
 * Creates the SessionApi implementation from the Retrofit instance its provider returns, once per
 * get. The raw Provider type makes the result an Object that callers cast.
 */
package app.di.provider;

import app.api.service.SessionApi;
import javax.inject.Provider;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class SessionApiFactory implements Provider {
    public final ProviderModule module;

    public final Provider<Retrofit> retrofitProvider;

    public SessionApiFactory(ProviderModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        ProviderModule instance = module;
        // The instance is obtained before the module check, so a null module still builds the
        // retrofit chain and then throws NullPointerException.
        Retrofit retrofit = retrofitProvider.get();
        if (instance == null) {
            throw null;
        }
        SessionApi sessionApi = retrofit.create(SessionApi.class);
        // A null result would throw NullPointerException with this message instead of being
        // returned.
        Preconditions.checkNotNull(sessionApi, "Cannot return null from a non-@Nullable @Provides method");
        return sessionApi;
    }
}
