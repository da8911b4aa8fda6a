package app.di.provider;

import app.api.service.NotificationApi;
import h.f0;

public final class NotificationApiFactory implements e.a.a_2 {
    public final ProviderModule module;

    public final e.a.a_2<f0> retrofitProvider;

    public NotificationApiFactory(ProviderModule module, e.a.a_2<f0> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        ProviderModule instance = module;
        // The retrofit chain is built before the module check, so a null module still pays for it
        // and then throws NullPointerException here.
        f0 retrofit = retrofitProvider.get();
        if (instance == null) {
            throw null;
        }
        NotificationApi notificationApi = retrofit.b(NotificationApi.class);
        c.d.d.d0.f_2.o(notificationApi, "Cannot return null from a non-@Nullable @Provides method");
        return notificationApi;
    }
}
