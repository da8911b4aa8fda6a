package app.di.provider;

import app.api.service.NotificationApi;
import javax.inject.Provider;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class NotificationApiFactory implements Provider {
    public final ProviderModule module;

    public final Provider<Retrofit> retrofitProvider;

    public NotificationApiFactory(ProviderModule module, Provider<Retrofit> retrofitProvider) {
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
        NotificationApi notificationApi = retrofit.create(NotificationApi.class);
        Preconditions.checkNotNull(notificationApi, "Cannot return null from a non-@Nullable @Provides method");
        return notificationApi;
    }
}
