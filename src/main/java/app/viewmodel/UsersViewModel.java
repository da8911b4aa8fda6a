/*
 * Pages through all users for the admin. loadPage asks UsersApi for one page, merges its users
 * into userSet and posts that set on users. loadFirstPage starts over with a clear, and
 * loadNextPage asks for the page after the one held. page holds the last accepted page, and both
 * the stop check and the stale reply check read it.
 */
package app.viewmodel;

import app.api.ApiCall;
import app.api.service.UsersApi;
import app.ui.events.EventLiveData;

import androidx.lifecycle.ViewModel;

import com.zenvatec.shopsqueue.api.dto.Page;
import com.zenvatec.shopsqueue.api.dto.UserDetails;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The admin's paged list of all users, loaded a page at a time.
 */
public class UsersViewModel extends ViewModel {

    /**
     * LinkedHashSet keeps users in arrival order and adds a user equal to one already held only
     * once.
     */
    public final Set<UserDetails> userSet = new LinkedHashSet<>();
    public final EventLiveData<Set<UserDetails>> users = new EventLiveData<>();

    public final UsersApi userRepository;
    /**
     * Null until the first reply is accepted.
     */
    public Page<UserDetails> page;

    public UsersViewModel(UsersApi userRepository) {
        this.userRepository = userRepository;
        loadFirstPage();
    }

    public void loadNextPage() {
        // A request is already in progress, or every user is already held
        if ((users.getValue() != null && users.getValue().loading)
                || (page != null && userSet.size() == page.getTotalItems()))
            return;
        // With no page held it asks for page 0, and after page 2 it asks for page 3.
        loadPage(page == null ? 0 : page.getPage() + 1, false);
    }

    /**
     * Load the first page, and clear the current data
     */
    public void loadFirstPage() {
        loadPage(0, true);
    }

    public void loadPage(int pageNumber, boolean clear) {
        users.postLoading();
        ApiCall<Page<UserDetails>> call = userRepository.getAllUsers(pageNumber);
        // The reply is checked against page when it arrives, not when it is sent. With page 2
        // held, a reply for page 3 passes. Once a reload sets page back to 0, 0 + 1 is not 3, so
        // the reply is dropped.
        call.successListeners.add(newPage -> {
            // A reload that answered meanwhile changed the page held: this late reply is dropped.
            if (!clear && page != null && page.getPage() + 1 != pageNumber)
                return;
            page = newPage;
            if (clear)
                userSet.clear();
            userSet.addAll(page.getData());
            // The same set instance is posted every time, so observers hold the set that later
            // pages keep growing.
            users.postSuccess(userSet);
        });
        call.errorListeners.add(new ErrorForwarder(users));
    }

    /**
     * Takes and ignores a Void, so it fits where a one-argument callback of Void is expected.
     */
    public void reloadFirstPage(Void ignored) {
        loadFirstPage();
    }

    public void onPageError(Throwable throwable) {
        // The error is only printed, and then the list starts again from page 0 with its data
        // cleared.
        throwable.printStackTrace();
        loadFirstPage();
    }
}
