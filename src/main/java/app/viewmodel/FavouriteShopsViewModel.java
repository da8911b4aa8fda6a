package app.viewmodel;

import app.api.service.ShopApi;
import app.location.util.MapUtils;
import app.ui.events.EventLiveData;

import b.n.x;

import com.zenvatec.shopsqueue.api.dto.Shop;

import java.util.List;

public class FavouriteShopsViewModel extends x {

    public final ShopApi repository;

    public final EventLiveData<List<Shop>> favouriteShops = new EventLiveData<>();

    public FavouriteShopsViewModel(ShopApi repository) {
        this.repository = repository;
        favouriteShops.postLoading();
        // Favourites are fetched once, here, for MapUtils.currentUser; this class has no reload
        // method.
        var call = repository.getUserFavouriteShops(MapUtils.currentUser.getId());
        call.successListeners.add(favouriteShops::postValue);
        call.errorListeners.add(new ErrorForwarder(favouriteShops));
    }
}
