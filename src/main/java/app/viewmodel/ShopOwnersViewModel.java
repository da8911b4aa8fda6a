/*
 * Loads the owners of a given shop and publishes them paired with that shop as a ShopWithUsers.
 * Only page 0 of the owner listing is requested. Adding or updating a shop posts a null success,
 * and onCleared clears the stream when the ViewModel is discarded.
 */
package app.viewmodel;

import app.api.model.ShopWithUsers;
import app.api.service.UsersApi;
import app.api.service.ShopApi;
import app.ui.events.EventLiveData;

import androidx.lifecycle.ViewModel;

import com.zenvatec.shopsqueue.api.dto.Shop;
import com.zenvatec.shopsqueue.model.PickedLocation;

public class ShopOwnersViewModel extends ViewModel {

    public final UsersApi ownerRepository;
    public final ShopApi shopRepository;

    public final EventLiveData<ShopWithUsers> owners = new EventLiveData<>();
    public PickedLocation pickedLocation;

    public ShopOwnersViewModel(UsersApi ownerRepository, ShopApi shopRepository) {
        this.ownerRepository = ownerRepository;
        this.shopRepository = shopRepository;
    }

    @Override
    public void onCleared() {
        // Android calls onCleared when the owning scope discards this ViewModel.
        owners.clear(null);
    }

    public void loadOwners(Shop shop) {
        var call = ownerRepository.listOwners(0, shop.getId());
        call.successListeners.add(userDetailsPage -> {
            // The local owners shadows the field, which is why the field is reached through
            // this.owners.
            var owners = userDetailsPage.getData();
            this.owners.postSuccess(new ShopWithUsers(shop, owners));
        });
        call.errorListeners.add(new ErrorForwarder(this.owners));
    }

    /**
     * Adding or updating a shop clears owners with null.
     */
    public void onShopAdded(Shop ignored) {
        owners.postSuccess(null);
    }

    public void onShopUpdated(Shop ignored) {
        owners.postSuccess(null);
    }
}
