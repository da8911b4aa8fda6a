package app.nav.args;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;


import app.location.util.MapUtils;

import app.api.ApiCall;
import app.ui.events.Resource;
import app.ui.binding.AdminListBinding;
import app.ui.bookings.UserListAdapter;
import app.ui.dialog.ConfirmDialogFragment;
import app.ui.dialog.ErrorDialogFragment;
import app.viewmodel.ViewModelFactory;
import app.viewmodel.UsersViewModel;

import com.zenvatec.shopsqueue.R;
import com.zenvatec.shopsqueue.ShopsQueueApplication;

import java.util.Collection;
import java.util.Objects;

/**
 * Fragment to show the list of all users, to add new ones,
 * edit and delete existing ones.
 *
 * @see UsersViewModel
 */
public class AdminUsersFragment extends BaseBindingFragment<AdminListBinding> {

    public ViewModelFactory viewModelFactory;

    public UsersViewModel viewModel;

    @Override
    public AdminListBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return AdminListBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Get or create the view model in the store
        viewModel = new ViewModelProvider(this, viewModelFactory).get(UsersViewModel.class);

        // Listen for scrolling to the bottom of the RecyclerView
        MapUtils.addScrollListener(this.binding.list, viewModel::loadNextPage);

        // Update UI when the current page state changes
        viewModel.users.observe(getViewLifecycleOwner(), this::onStateChanged);
    }

    public void onStateChanged(Resource resource) {
        binding.refreshLayout.setRefreshing(resource.loading);

        // The handled flag lets each error open only one dialog, even when the observer fires
        // again with the same Resource.
        if (resource.isIdle() && !resource.handled) {
            // There was some error trying to retrieve users
            resource.handled = true;
            ErrorDialogFragment.create(requireContext(), resource.error)
                    .show(getParentFragmentManager(), null);
        } else if (resource.success) {
            // The adapter set in onViewCreated must already be in place, or requireNonNull throws.
            Objects.requireNonNull((UserListAdapter) binding.list.getAdapter()).submitCollection((Collection) resource.data);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed delete with data is handled; request code 1 is the one passed to
        // showWithResult in onViewCreated.
        if (data == null || resultCode != Activity.RESULT_OK || requestCode != 1)
            return;

        // A missing userId reads as 0, and ids of 0 or below are ignored.
        int userId = data.getIntExtra("userId", 0);
        if (userId <= 0)
            return;
        viewModel.users.postLoading();
        ApiCall<Void> call = viewModel.userRepository.deleteUser(userId);
        call.successListeners.add(viewModel::reloadFirstPage);
        call.errorListeners.add(viewModel::onPageError);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewModelFactory must be set before onActivityCreated runs, since onActivityCreated uses it
        // to create the view model.
        viewModelFactory = ShopsQueueApplication.appComponent.viewModelFactory();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads from the first page every time this runs.
        viewModel.loadFirstPage();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        UserListAdapter adapter;
        adapter = new UserListAdapter();
        adapter.deleteListener = (item, user) -> {
            if (item.getItemId() == R.id.deleteMenuAction) {
                // Show dialog to confirm item deletion
                Bundle result = new Bundle();
                result.putInt("userId", user.getId());
                // Request code 1 must match the check in onActivityResult.
                ConfirmDialogFragment.showWithResult(this,
                        1,
                        getString(R.string.user_delete_confirm_message),
                        result);
            }
        };
        adapter.clickListener = user -> {
            // Move to the user edit screen
            AdminUserEdit action = MapUtils.adminUserToEdit();
            action.setUserId(user.getId());
            MapUtils.navigateWithArgs(this, action);
        };
        binding.list.setAdapter(adapter);
        MapUtils.addDividerDecoration(binding.list);

        // Refresh the list on pull
        binding.refreshLayout.setOnRefreshListener(() -> viewModel.loadFirstPage());

        // Add new user button
        binding.addButton.setOnClickListener(v -> MapUtils.navigateWithArgs(this, MapUtils.adminUserToEdit()));
    }
}
