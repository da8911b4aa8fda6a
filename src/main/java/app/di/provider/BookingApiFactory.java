/*
 * Turns the Retrofit instance from its provider into a BookingApi implementation on each get. The
 * result is typed as Object because the class implements the raw Provider type.
 */
package app.di.provider;

import app.api.service.BookingApi;
import javax.inject.Provider;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class BookingApiFactory implements Provider {
    public final ProviderModule module;

    public final Provider<Retrofit> retrofitProvider;

    public BookingApiFactory(ProviderModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        ProviderModule instance = module;
        // The instance is fetched before the module check, so a null module still builds the
        // retrofit chain before throwing NullPointerException.
        Retrofit retrofit = retrofitProvider.get();
        if (instance == null) {
            throw null;
        }
        // Retrofit checks each method's annotations when that method is first called, so a bad
        // declaration fails there and not here.
        BookingApi bookingApi = retrofit.create(BookingApi.class);
        // A null result would throw NullPointerException with this message rather than reach the
        // caller.
        Preconditions.checkNotNull(bookingApi, "Cannot return null from a non-@Nullable @Provides method");
        return bookingApi;
    }
}
