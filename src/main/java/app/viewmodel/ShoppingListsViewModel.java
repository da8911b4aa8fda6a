/*
 * Fetches the shopping lists of the owner's shop through OrdersApi and publishes the loading
 * state, the lists or the error on shoppingLists. Nothing is cached, so each loadShoppingLists
 * call starts a new request.
 */
package app.viewmodel;

import app.api.ApiCall;
import app.api.service.OrdersApi;
import app.ui.events.EventLiveData;

import androidx.lifecycle.ViewModel;

import com.zenvatec.shopsqueue.api.dto.ShoppingList;

import java.util.List;

/**
 * The shopping lists (orders) of the owner's shop, loaded by each screen that shows them when it opens.
 */
public class ShoppingListsViewModel extends ViewModel {

    public final OrdersApi repository;

    public final EventLiveData<List<ShoppingList>> shoppingLists = new EventLiveData<>();

    public ShoppingListsViewModel(OrdersApi repository) {
        this.repository = repository;
    }

    public EventLiveData<List<ShoppingList>> getShoppingLists() {
        return shoppingLists;
    }

    public final void loadShoppingLists() {
        // Loading is posted before the request is made, so observers see it even when the answer
        // comes quickly.
        shoppingLists.postLoading();
        ApiCall<List<ShoppingList>> call = repository.getMyShopShoppingLists();
        call.successListeners.add(shoppingLists::postSuccess);
        call.errorListeners.add(new ErrorForwarder(shoppingLists));
    }
}
