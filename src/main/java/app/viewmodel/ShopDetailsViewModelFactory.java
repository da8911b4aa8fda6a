/*
 * Provider that builds a new ShopDetailsViewModel from a ShopApi and a BookingApi, each resolved
 * from its own Provider on every get(). The model starts fetching its shop when constructed, so
 * each get() triggers that request.
 */
package app.viewmodel;

import app.api.service.BookingApi;
import app.api.service.ShopApi;

import javax.inject.Provider;

public final class ShopDetailsViewModelFactory implements Provider {

    public final Provider<ShopApi> shopRepositoryProvider;
    public final Provider<BookingApi> queueRepositoryProvider;

    public ShopDetailsViewModelFactory(Provider<ShopApi> shopRepositoryProvider, Provider<BookingApi> queueRepositoryProvider) {
        this.shopRepositoryProvider = shopRepositoryProvider;
        this.queueRepositoryProvider = queueRepositoryProvider;
    }

    @Override
    public Object get() {
        ShopApi shopRepository = shopRepositoryProvider.get();
        BookingApi queueRepository = queueRepositoryProvider.get();
        return new ShopDetailsViewModel(shopRepository, queueRepository);
    }
}
