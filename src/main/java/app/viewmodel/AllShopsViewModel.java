/*
 * Keeps an ordered, duplicate-free set of shops fetched page by page from ShopApi and publishes it
 * through shops with loading, success and error states. The constructor requests page 0,
 * loadNextPage appends the page after the one held, and loadFirstPage, reloadFirstPage and
 * onPageError start over from page 0. Both paths update page and shopSet together, and the next
 * request number is derived from page.
 */
package app.viewmodel;

import app.api.service.ShopApi;
import app.ui.events.EventLiveData;

import androidx.lifecycle.ViewModel;

import com.zenvatec.shopsqueue.api.dto.Page;
import com.zenvatec.shopsqueue.api.dto.Shop;

import java.util.LinkedHashSet;
import java.util.Set;

public class AllShopsViewModel extends ViewModel {

    public final Set<Shop> shopSet = new LinkedHashSet<>();
    public final EventLiveData<Set<Shop>> shops = new EventLiveData<>();

    public final ShopApi shopRepository;
    public Page<Shop> page;

    public AllShopsViewModel(ShopApi shopRepository) {
        this.shopRepository = shopRepository;
        loadFirstPage();
    }

    public void loadNextPage() {
        // A request is already in progress
        if (shops.getValue() != null && shops.getValue().loading)
            return;

        // Paging stops once the set holds as many shops as the server's total, e.g. 45 shops held
        // of totalItems 45.
        if (page != null && shopSet.size() == page.getTotalItems())
            return;

        shops.postLoading();

        // With no page held this asks for 0; a held page 2 asks for 3.
        int pageNumber = page == null ? 0 : page.getPage() + 1;
        var call = shopRepository.getAllShops(pageNumber);
        call.successListeners.add(newPage -> {
            // A reload that answered meanwhile changed the page held: this late reply is dropped.
            if (page != null && page.getPage() + 1 != pageNumber)
                return;
            page = newPage;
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

        var call = shopRepository.getAllShops(0);
        call.successListeners.add(newPage -> {
            page = newPage;
            // Clearing happens only once the new first page arrives, so a failed reload leaves the
            // previous shops in shopSet.
            shopSet.clear();
            shopSet.addAll(page.getData());
            shops.postSuccess(shopSet);
        });
        call.errorListeners.add(throwable -> {
            throwable.printStackTrace();
            shops.postError(throwable);
        });
    }

    /**
     * The unused Void parameter gives this the shape of a one-argument callback.
     */
    public void reloadFirstPage(Void ignored) {
        loadFirstPage();
    }

    /**
     * Logs the failure, then restarts from page 0.
     */
    public void onPageError(Throwable throwable) {
        throwable.printStackTrace();
        loadFirstPage();
    }
}
