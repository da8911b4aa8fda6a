/*
 * Lists the current user's sessions into sessions, loading once at construction. reloadSessions
 * refetches from a Void callback, and onRevokeError posts the failure and then fetches the list
 * again.
 */
package app.viewmodel;

import app.api.service.SessionApi;
import app.ui.events.EventLiveData;

import androidx.lifecycle.ViewModel;

import com.zenvatec.shopsqueue.api.dto.Session;

import java.util.List;

public class SessionsViewModel extends ViewModel {

    public final SessionApi repository;

    public EventLiveData<List<Session>> sessions = new EventLiveData<>();

    public SessionsViewModel(SessionApi repository) {
        this.repository = repository;
        loadSessions();
    }

    /**
     * Being final, this cannot be overridden, so the constructor's call always runs this version.
     */
    public final void loadSessions() {
        sessions.postLoading();
        var call = repository.listCurrentUserSessions();
        call.successListeners.add(sessions::postSuccess);
        call.errorListeners.add(new ErrorForwarder(sessions));
    }

    public void reloadSessions(Void ignored) {
        loadSessions();
    }

    public void onRevokeError(Throwable throwable) {
        sessions.postError(throwable);
        loadSessions();
    }
}
