package app.di.provider;

import c.f.a.f0;

import com.zenvatec.shopsqueue.api.DateJsonAdapter;

public final class DateMoshiFactory implements e.a.a_2 {
    public final ProviderModule module;

    public final e.a.a_2<DateJsonAdapter> adapterProvider;

    public DateMoshiFactory(ProviderModule module,
                            e.a.a_2<DateJsonAdapter> adapterProvider) {
        this.module = module;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public Object get() {
        return provideMoshi(module, adapterProvider.get());
    }

    /**
     * Static, so it can be called without a provider instance. get fetches the adapter before this
     * runs, so a null module fails only after that fetch.
     */
    public static f0 provideMoshi(ProviderModule instance,
                                  DateJsonAdapter adapter) {
        if (instance == null) {
            throw null;
        }
        // Builder with the date adapter registered
        f0.a_2 builder = new f0.a_2();
        builder.a(adapter);
        f0 moshi = new f0(builder);
        c.d.d.d0.f_2.o(moshi, "Cannot return null from a non-@Nullable @Provides method");
        return moshi;
    }
}
