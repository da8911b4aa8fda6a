package app.nav.args;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import b.n.a0;
import b.n.c0;
import b.n.d0;
import b.n.x;
import b.n.z;

import app.location.util.f_2;

import app.api.ApiCall;
import app.ui.callbacks.listeners.ValueConsumer;
import app.ui.events.Resource;
import app.ui.binding.AdminListBinding;
import app.di.AppComponent;
import app.ui.bookings.UserListAdapter;
import app.ui.dialog.ConfirmDialogFragment;
import app.ui.dialog.ErrorDialogFragment;
import app.viewmodel.ViewModelFactory;
import app.viewmodel.ViewModelStoreHolder;

import com.zenvatec.shopsqueue.R;
import com.zenvatec.shopsqueue.ShopsQueueApplication;

import java.util.Collection;
import java.util.Objects;

/**
 * Fragment to show the list of all users, to add new ones,
 * edit and delete existing ones.
 *
 * @see ViewModelStoreHolder
 */
public class AdminUsersFragment extends BaseBindingFragment<AdminListBinding> {

    public ViewModelFactory viewModelFactory;

    public ViewModelStoreHolder viewModel;

    @Override
    public AdminListBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return AdminListBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void H(Bundle savedInstanceState) {
        F = true;
        // Get or create the view model in the store
        z factory = viewModelFactory;
        d0 store = j();
        String canonicalName = ViewModelStoreHolder.class.getCanonicalName();
        // getCanonicalName is null for local and anonymous classes, which leaves no stable key to
        // store the model under.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key has the same form as the androidx ViewModelProvider default key, so a default
        // lookup of this class on the same store shares the instance.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        x model = store.a.get(key);
        // An instance already stored under the key is reused rather than created again.
        if (ViewModelStoreHolder.class.isInstance(model)) {
            if (factory instanceof c0) {
                ((c0) factory).b(model);
            }
        } else {
            model = factory instanceof a0 ? ((a0) factory).c(key, ViewModelStoreHolder.class) : factory.a(ViewModelStoreHolder.class);
            x oldModel = store.a.put(key, model);
            if (oldModel != null) {
                oldModel.c();
            }
        }
        viewModel = (ViewModelStoreHolder) model;

        // Listen for scrolling to the bottom of the RecyclerView
        f_2.Q(this.binding.list, viewModel::loadNextPage);

        // Update UI when the current page state changes
        viewModel.users.f(A(), this::onStateChanged);
    }

    public void onStateChanged(Resource resource) {
        binding.refreshLayout.setRefreshing(resource.loading);

        // The handled flag lets each error open only one dialog, even when the observer fires
        // again with the same Resource.
        if (resource.isIdle() && !resource.handled) {
            // There was some error trying to retrieve users
            resource.handled = true;
            ErrorDialogFragment.create(t0(), resource.error)
                    .L0(m(), null);
        } else if (resource.success) {
            // The adapter set in k0 must already be in place, or requireNonNull throws.
            Objects.requireNonNull((UserListAdapter) binding.list.getAdapter()).submitCollection((Collection) resource.data);
        }
    }

    @Override
    public void I(int requestCode, int resultCode, Intent data) {
        // Only a confirmed delete with data is handled; request code 1 is the one passed to
        // showWithResult in k0.
        if (data == null || resultCode != Activity.RESULT_OK || requestCode != 1)
            return;

        // A missing userId reads as 0, and ids of 0 or below are ignored.
        int userId = data.getIntExtra("userId", 0);
        if (userId <= 0)
            return;
        ViewModelStoreHolder viewModel = this.viewModel;
        viewModel.users.postLoading();
        ApiCall call = viewModel.apiService.deleteUser(userId);
        ValueConsumer<Void> onSuccess = result -> viewModel.onDeleteSuccess(result);
        call.successCallbacks.add(onSuccess);
        ValueConsumer<Throwable> onError = error -> viewModel.onDeleteError(error);
        call.errorCallbacks.add(onError);
    }

    @Override
    public void N(Bundle savedInstanceState) {
        super.N(savedInstanceState);
        // viewModelFactory must be set before H runs, since H uses it to create the view model.
        viewModelFactory = ((AppComponent) ShopsQueueApplication.component).viewModelFactory();
    }

    @Override
    public void g0() {
        F = true;
        // The list reloads from the first page every time this runs.
        viewModel.loadFirstPage();
    }

    @Override
    public void k0(View view, Bundle savedInstanceState) {
        UserListAdapter adapter;
        adapter = new UserListAdapter();
        adapter.menuItemListener = (item, user) -> {
            if (item.getItemId() == R.id.deleteMenuAction) {
                // Show dialog to confirm item deletion
                Bundle result = new Bundle();
                result.putInt("userId", user.getId());
                // Request code 1 must match the check in I.
                ConfirmDialogFragment.showWithResult(this,
                        1,
                        y(R.string.user_delete_confirm_message),
                        result);
            }
        };
        adapter.clickListener = user -> {
            // Move to the user edit screen
            AdminUserEditAction action = f_2.g();
            action.setUserId(user.getId());
            f_2.P(this, action);
        };
        binding.list.setAdapter(adapter);
        f_2.d(binding.list);

        // Refresh the list on pull
        binding.refreshLayout.setOnRefreshListener(() -> viewModel.loadFirstPage());

        // Add new user button
        binding.addButton.setOnClickListener(someView -> f_2.P(this, f_2.g()));
    }
}
