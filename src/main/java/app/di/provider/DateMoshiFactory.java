/*
 * Builds a Moshi instance with a date adapter registered, which the retrofit setup receives. get
 * fetches the adapter from its provider and passes it, with the module, to the static
 * provideMoshi, which builds a new Moshi on each call.
 */
package app.di.provider;

import com.squareup.moshi.Moshi;

import com.zenvatec.shopsqueue.api.DateJsonAdapter;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DateMoshiFactory implements Provider {
    public final ProviderModule module;

    public final Provider<DateJsonAdapter> adapterProvider;

    public DateMoshiFactory(ProviderModule module,
                            Provider<DateJsonAdapter> adapterProvider) {
        this.module = module;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public Object get() {
        return provideMoshi(module, adapterProvider.get());
    }

    public static Moshi provideMoshi(ProviderModule instance,
                                  DateJsonAdapter adapter) {
        // The module is only checked, not used. A null module throws a NullPointerException before
        // any builder is made.
        if (instance == null) {
            throw null;
        }
        // Builder with the date adapter registered
        Moshi.Builder builder = new Moshi.Builder();
        builder.add(adapter);
        Moshi moshi = builder.build();
        Preconditions.checkNotNull(moshi, "Cannot return null from a non-@Nullable @Provides method");
        return moshi;
    }
}
