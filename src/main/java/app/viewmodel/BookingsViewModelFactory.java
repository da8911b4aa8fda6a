package app.viewmodel;

import app.api.service.NotificationApi;

import e.a.a_2;

public final class BookingsViewModelFactory implements a_2 {

    public final a_2<NotificationApi> provider;

    public BookingsViewModelFactory(a_2<NotificationApi> provider) {
        // Each call resolves the provider again and returns a new BookingsViewModel around that
        // NotificationApi.
        this.provider = provider;
    }

    @Override
    public Object get() {
        NotificationApi notificationApi = provider.get();
        return new BookingsViewModel(notificationApi);
    }
}
