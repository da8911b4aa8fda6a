/*
 * Fetches the current user's favourite shops once, at construction, and exposes the loading state,
 * result or error through favouriteShops; success posts the returned list and failure goes through
 * ErrorForwarder.
 */
package app.viewmodel;

import app.api.service.FavouritesApi;
import app.location.util.MapUtils;
import app.ui.events.EventLiveData;

import androidx.lifecycle.ViewModel;

import com.zenvatec.shopsqueue.api.dto.Shop;

import java.util.List;

public class FavouriteShopsViewModel extends ViewModel {

    public final FavouritesApi repository;

    public final EventLiveData<List<Shop>> favouriteShops = new EventLiveData<>();

    public FavouriteShopsViewModel(FavouritesApi repository) {
        this.repository = repository;
        favouriteShops.postLoading();
        // MapUtils.currentUser has to be set before construction, since its id is read here.
        var call = repository.getUserFavouriteShops(MapUtils.currentUser.getId());
        call.successListeners.add(favouriteShops::postSuccess);
        call.errorListeners.add(new ErrorForwarder(favouriteShops));
    }
}
