/*
 * Lists the user's sessions and lets the user revoke any session other than the current one. A
 * SessionsViewModel scoped to this fragment is created in onCreate. onActivityCreated observes its
 * sessions Resource stream, which shows progress, an error dialog or the new list. Tapping a
 * session opens a confirm dialog under request code 3. A confirmed result in onActivityResult
 * sends the revoke request, and the sessions are reloaded on success.
 */
package com.zenvatec.shopsqueue.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.location.util.MapUtils;
import app.api.ApiCall;
import app.ui.binding.RecyclerBinding;
import app.ui.bookings.SessionListAdapter;
import app.ui.dialog.ConfirmDialogFragment;
import app.ui.dialog.ErrorDialogFragment;
import app.nav.args.BaseBindingFragment;
import app.ui.events.Resource;
import app.viewmodel.SessionsViewModel;
import app.viewmodel.ViewModelFactory;
import com.zenvatec.shopsqueue.R;
import com.zenvatec.shopsqueue.ShopsQueueApplication;
import com.zenvatec.shopsqueue.api.dto.Session;

import java.util.List;

public class SessionsFragment extends BaseBindingFragment<RecyclerBinding> {
    public ViewModelFactory viewModelFactory;
    public SessionsViewModel viewModel;
    /**
     * The adapter is created once per fragment instance, so it outlives each view and is
     * reattached in onViewCreated.
     */
    public SessionListAdapter adapter = new SessionListAdapter();

    @Override
    public RecyclerBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // missingId tracks the view about to be searched, so the exception names the first missing
        // one. The root must be a FrameLayout.
        View view = inflater.inflate(R.layout.sessions_fragment, container, false);
        int missingId = R.id.userSessionsList;
        RecyclerView list = view.findViewById(R.id.userSessionsList);
        if (list != null) {
            missingId = R.id.userSessionsLoading;
            ProgressBar progress = view.findViewById(R.id.userSessionsLoading);
            if (progress != null) {
                return new RecyclerBinding((FrameLayout) view, list, progress);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The observer is tied to the view lifecycle owner, so each recreated view gets a new
        // observer and the old one is removed.
        viewModel.sessions.observe(getViewLifecycleOwner(), this::onSessionsStateChanged);
    }

    public void onSessionsStateChanged(Resource<List<Session>> event) {
        binding.progress.setVisibility(event.loading ? View.VISIBLE : View.GONE);
        // A redelivered Resource whose handled flag is already set does not open the dialog again.
        if (event.isIdle() && !event.handled) {
            event.handled = true;
            ErrorDialogFragment.create(requireContext(), event.error)
                    .show(getParentFragmentManager(), null);
            return;
        }
        // Only success replaces the list. The data is passed as it is, including null, and this
        // screen has no empty view.
        if (event.success)
            adapter.submitList(event.data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 3, the one used by the click listener's confirm dialog, is handled,
        // and only with RESULT_OK and a non-null Intent.
        if (requestCode != 3 || resultCode != Activity.RESULT_OK || data == null)
            return;

        int sessionId = data.getIntExtra("sessionId", 0);
        // A missing sessionId extra reads as 0 and is ignored.
        if (sessionId > 0) {
            viewModel.sessions.postLoading();
            ApiCall<Void> call = viewModel.repository.revokeSession(sessionId);
            call.successListeners.add(viewModel::reloadSessions);
            // Failures go to onRevokeError, not directly to sessions.postError.
            call.errorListeners.add(viewModel::onRevokeError);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModelFactory = ShopsQueueApplication.appComponent.viewModelFactory();
        viewModel = new ViewModelProvider(this, viewModelFactory).get(SessionsViewModel.class);
    }

    @Override
    public void onDestroyView() {
        // The adapter outlives the view, so the old list lets go of it.
        binding.list.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding.list.setAdapter(adapter);
        // The divider is added to each new view's RecyclerView when that view is created.
        MapUtils.addDividerDecoration(binding.list);

        this.adapter.clickListener = session -> {
            // The current session can never be revoked from here: tapping it opens no dialog.
            if (session.isCurrentSession())
                return;

            Bundle args = new Bundle();
            args.putInt("sessionId", session.getId());

            ConfirmDialogFragment.showWithResult(this, 3,
                    getString(R.string.revoke_session_message),
                    args);
        };
    }
}
