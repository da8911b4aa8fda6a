/*
 * Exposes MapUtils.currentUser through userDetails and reacts to profile edits.
 * onUserDetailsChanged replaces the shared user first, then posts an EmailChangedException as an
 * error when the email differs and a null success otherwise.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.location.util.MapUtils;
import app.api.model.EmailChangedException;
import app.api.service.UsersApi;
import app.ui.events.EventLiveData;

import com.zenvatec.shopsqueue.api.dto.UserDetails;

public class UserProfileViewModel extends ViewModel {

    public final UsersApi userRepository;

    public EventLiveData<UserDetails> userDetails = new EventLiveData<>();

    public UserProfileViewModel(UsersApi userRepository) {
        this.userRepository = userRepository;
        userDetails.postSuccess(MapUtils.currentUser);
    }

    public void onUserDetailsChanged(UserDetails oldData, UserDetails newData) {
        MapUtils.currentUser = newData;

        // String.equals is case-sensitive, so a change only in letter case counts as a new email;
        // a null old email throws NullPointerException here.
        if (!oldData.getEmail().equals(newData.getEmail()))
            userDetails.postError(new EmailChangedException());
        else
            userDetails.postSuccess(null);
    }

    @SuppressWarnings("unused")
    public void onUserError(Throwable throwable) {
        userDetails.postError(throwable);
    }
}
