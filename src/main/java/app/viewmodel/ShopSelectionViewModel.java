/*
 * Holds a selected shop and a userDetails stream that the user add and update callbacks reset;
 * onCleared clears the stream when the ViewModel is discarded. userRepository is stored but not
 * called in this class.
 */
package app.viewmodel;

import app.api.service.UsersApi;
import app.ui.events.EventLiveData;

import androidx.lifecycle.ViewModel;

import com.zenvatec.shopsqueue.api.dto.Shop;
import com.zenvatec.shopsqueue.api.dto.UserDetails;

public class ShopSelectionViewModel extends ViewModel {

    public final UsersApi userRepository;

    public final EventLiveData<UserDetails> userDetails = new EventLiveData<>();
    public Shop shop;

    public ShopSelectionViewModel(UsersApi userRepository) {
        this.userRepository = userRepository;
    }

    @Override
    public void onCleared() {
        userDetails.clear(null);
    }

    /**
     * Adding or updating a user clears userDetails with null instead of posting that user.
     */
    public void onUserAdded(UserDetails ignored) {
        userDetails.postSuccess(null);
    }

    public void onUserUpdated(UserDetails ignored) {
        userDetails.postSuccess(null);
    }
}
