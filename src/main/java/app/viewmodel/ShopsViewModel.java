/*
 * Pages through all shops from ShopApi into an ordered, duplicate-free set and publishes it
 * through shops with loading, success and error states. Construction loads page 0; loadNextPage
 * appends the page after the one held in page, and loadFirstPage replaces everything with a fresh
 * page 0. Both paths update page and shopSet together, and the next request number is derived from
 * page.
 */
package app.viewmodel;

import app.api.service.ShopApi;
import app.ui.events.EventLiveData;

import androidx.lifecycle.ViewModel;

import com.zenvatec.shopsqueue.api.dto.Page;
import com.zenvatec.shopsqueue.api.dto.Shop;

import java.util.LinkedHashSet;
import java.util.Set;

public class ShopsViewModel extends ViewModel {

    public final EventLiveData<Set<Shop>> shops = new EventLiveData<>();
    public final Set<Shop> shopSet = new LinkedHashSet<>();
    public final ShopApi repository;
    public Page<Shop> page;

    public ShopsViewModel(ShopApi repository) {
        this.repository = repository;
        loadFirstPage();
    }

    public void loadNextPage() {
        // A request is already in progress
        if (shops.getValue() != null && shops.getValue().loading)
            return;

        // Paging ends once the held count reaches the server's total, e.g. 30 shops held of
        // totalItems 30.
        if (page != null && shopSet.size() == page.getTotalItems())
            return;

        shops.postLoading();

        // With no page held this gives 0; a held page 4 gives 5.
        int pageNumber = page == null ? 0 : page.getPage() + 1;
        var call = repository.getAllShops(pageNumber);
        call.successListeners.add(newPage -> {
            // A reload that answered meanwhile changed the page held: this late reply is dropped.
            if (page != null && page.getPage() + 1 != pageNumber)
                return;
            page = newPage;
            // A LinkedHashSet keeps insertion order and skips shops already present.
            shopSet.addAll(page.getData());
            shops.postSuccess(shopSet);
        });
        call.errorListeners.add(throwable -> {
            throwable.printStackTrace();
            shops.postError(throwable);
        });
    }

    /**
     * Load the first page, and clear the current data
     */
    public void loadFirstPage() {
        shops.postLoading();

        var call = repository.getAllShops(0);
        call.successListeners.add(newPage -> {
            page = newPage;
            // The set is cleared only when the new first page arrives, so a failed reload leaves
            // the previous shops in place.
            shopSet.clear();
            shopSet.addAll(page.getData());
            shops.postSuccess(shopSet);
        });
        call.errorListeners.add(throwable -> {
            throwable.printStackTrace();
            shops.postError(throwable);
        });
    }
}
