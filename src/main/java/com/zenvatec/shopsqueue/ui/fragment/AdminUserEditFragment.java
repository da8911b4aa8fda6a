/*
 * Shows an admin form for creating a user or editing an existing one. The userId argument picks
 * the mode: 0 means a new user, any other value loads that user through the view model's
 * userDetails LiveData. showContent fills the form from the loaded details, and onRetry validates
 * the fields and sends an add or an update request. viewModel.shop holds the chosen shop and is
 * shared by three methods: showContent fills it from the loaded user, onResume fills it from a
 * picked shop, and onRetry reads it when the role is OWNER. onCreate must set the factory before
 * either lazy view model lookup runs.
 */
package com.zenvatec.shopsqueue.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;


import app.api.ApiCall;
import app.ui.binding.AddressFormBinding;
import app.ui.callbacks.SpinnerSelectionListener;
import app.ui.events.EventLiveData;
import app.nav.args.AdminUserEditFragmentArgs;
import app.nav.args.BaseStateFragment;
import app.ui.bookings.RoleSpinnerAdapter;
import app.ui.dialog.ErrorDialogFragment;
import app.viewmodel.ShopSelectionViewModel;
import app.viewmodel.ViewModelFactory;
import app.location.util.MapUtils;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenvatec.shopsqueue.R;
import com.zenvatec.shopsqueue.ShopsQueueApplication;
import com.zenvatec.shopsqueue.api.dto.NewUser;
import com.zenvatec.shopsqueue.api.dto.Shop;
import com.zenvatec.shopsqueue.api.dto.UserDetails;
import com.zenvatec.shopsqueue.model.UserRole;

import java.util.Arrays;
import java.util.HashMap;

public class AdminUserEditFragment extends BaseStateFragment<UserDetails, AddressFormBinding> {
    /**
     * Assigned in onCreate from the application component, and passed to every ViewModelProvider
     * lookup in this class.
     */
    public ViewModelFactory viewModelFactory;
    /**
     * Created lazily by getStateLiveData or onLoadStarted, whichever runs first. onRetry, onResume
     * and showContent dereference it directly, so one of those lookups must have run before them.
     */
    public ShopSelectionViewModel viewModel;

    @Override
    public AddressFormBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Each required view is looked up in turn, and id is moved to the next view before its
        // lookup. So when a lookup returns null, id still names the view that failed. For example,
        // a missing emailInputLayout leaves id = R.id.emailInputLayout, and the exception reports
        // that name.
        View view = inflater.inflate(R.layout.admin_user_edit, container, false);
        int id = R.id.adminUserRole;
        AppCompatSpinner spinner = view.findViewById(R.id.adminUserRole);
        if (spinner != null) {
            id = R.id.contentLoading;
            ProgressBar progress = view.findViewById(R.id.contentLoading);
            if (progress != null) {
                id = R.id.emailInput;
                TextInputEditText emailInput = view.findViewById(R.id.emailInput);
                if (emailInput != null) {
                    id = R.id.emailInputLayout;
                    TextInputLayout emailInputLayout = view.findViewById(R.id.emailInputLayout);
                    if (emailInputLayout != null) {
                        id = R.id.nameInput;
                        TextInputEditText nameInput = view.findViewById(R.id.nameInput);
                        if (nameInput != null) {
                            id = R.id.nameInputLayout;
                            TextInputLayout nameInputLayout = view.findViewById(R.id.nameInputLayout);
                            if (nameInputLayout != null) {
                                id = R.id.passwordInput;
                                TextInputEditText passwordInput = view.findViewById(R.id.passwordInput);
                                if (passwordInput != null) {
                                    id = R.id.passwordInputLayout;
                                    TextInputLayout passwordInputLayout = view.findViewById(R.id.passwordInputLayout);
                                    if (passwordInputLayout != null) {
                                        id = R.id.shopInput;
                                        TextInputEditText shopInput = view.findViewById(R.id.shopInput);
                                        if (shopInput != null) {
                                            id = R.id.shopInputLayout;
                                            TextInputLayout shopInputLayout = view.findViewById(R.id.shopInputLayout);
                                            if (shopInputLayout != null) {
                                                id = R.id.surnameInput;
                                                TextInputEditText surnameInput = view.findViewById(R.id.surnameInput);
                                                if (surnameInput != null) {
                                                    id = R.id.surnameInputLayout;
                                                    TextInputLayout surnameInputLayout = view.findViewById(R.id.surnameInputLayout);
                                                    if (surnameInputLayout != null) {
                                                        id = R.id.userActive;
                                                        MaterialCheckBox userActive = view.findViewById(R.id.userActive);
                                                        if (userActive != null) {
                                                            id = R.id.userForm;
                                                            NestedScrollView userForm = view.findViewById(R.id.userForm);
                                                            if (userForm != null) {
                                                                id = R.id.userSaveEdit;
                                                                ExtendedFloatingActionButton userSaveEdit = view.findViewById(R.id.userSaveEdit);
                                                                if (userSaveEdit != null) {
                                                                    // The layout's root view must be a ConstraintLayout,
                                                                    // or this cast throws.
                                                                    return new AddressFormBinding((ConstraintLayout) view, spinner, progress, emailInput,
                                                                            emailInputLayout, nameInput, nameInputLayout, passwordInput, passwordInputLayout,
                                                                            shopInput, shopInputLayout, surnameInput, surnameInputLayout, userActive, userForm,
                                                                            userSaveEdit);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public int getPreloadedCount() {
        // Reads the userId navigation argument, 0 when creating a new user
        Bundle arguments = requireArguments();
        // The value goes into a map and is read back out, so the result is the argument's int or 0
        // when the key is absent. The arguments are re-read on every call, and onLoadStarted and
        // onRetry call this several times.
        HashMap<String, Object> values = new HashMap<>();
        arguments.setClassLoader(AdminUserEditFragmentArgs.class.getClassLoader());
        values.put("userId", arguments.containsKey("userId") ? arguments.getInt("userId") : 0);
        return (Integer) values.get("userId");
    }

    @NonNull
    @Override
    public EventLiveData<UserDetails> getStateLiveData() {
        // The provider is scoped to this fragment, so this lookup and the one in onLoadStarted
        // return the same instance.
        if (viewModel == null) {
            // Look up the view model in the store, creating it with the factory if missing
            viewModel = new ViewModelProvider(this, viewModelFactory).get(ShopSelectionViewModel.class);
        }
        return viewModel.userDetails;
    }

    @NonNull
    @Override
    public View getContentView() {
        // The content view is the progress bar, while setLoadingVisible applies its visibility to
        // the form.
        return binding.contentLoading;
    }

    @NonNull
    @Override
    public View getActionButton() {
        return binding.userSaveEdit;
    }

    @Override
    public void showError(Throwable error) {
        // The error is shown in a dialog on the parent fragment manager, with no tag.
        ErrorDialogFragment.create(requireContext(), error).show(getParentFragmentManager(), null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModelFactory = ShopsQueueApplication.appComponent.viewModelFactory();
    }

    @Override
    public void onLoadStarted() {
        if (this.viewModel == null) {
            // Look up the view model in the store, creating it with the factory if missing
            this.viewModel = new ViewModelProvider(this, viewModelFactory).get(ShopSelectionViewModel.class);
        }
        // Example: opening user 7 while userDetails already holds user 7 sends no request. If it
        // holds user 3 or nothing, the screen reloads.
        int userId = getPreloadedCount();
        // Load only if a different user is currently shown
        if (viewModel.userDetails.getValue() == null
                || viewModel.userDetails.getValue().data == null
                || viewModel.userDetails.getValue().data.getId() != userId) {
            if (userId == 0) {
                // New-user form: a null result makes showContent show the "new user" title
                // with an empty form.
                viewModel.userDetails.postSuccess(null);
            } else {
                // Loading is posted before the request. The repository call's listeners then post
                // either the fetched details or the error into the same LiveData.
                viewModel.userDetails.postLoading();
                ApiCall<UserDetails> apiCall = viewModel.userRepository.getUserById(userId);
                apiCall.successListeners.add(viewModel.userDetails::postSuccess);
                apiCall.errorListeners.add(viewModel.userDetails::postError);
            }
        }
    }

    @Override
    public void onRetry() {
        // The spinner position is used as a UserRole ordinal. The spinner's item order must match
        // UserRole.values(), as showContent also assumes.
        UserRole role = UserRole.values()[binding.adminUserRole.getSelectedItemPosition()];

        boolean validShop = true;
        // An OWNER must have a shop chosen. viewModel.shop is filled by showContent or onResume.
        if (role.equals(UserRole.OWNER) && this.viewModel.shop == null) {
            validShop = false;
            binding.shopInputLayout.setError(getString(R.string.form_field_required));
        }

        boolean isPasswordValid;
        // The passwordInputLayout field is mandatory when creating a user. When editing it may be left
        // empty, and it is validated only if something was typed.
        if (getPreloadedCount() == 0) {
            isPasswordValid = MapUtils.validateRequired(binding.passwordInputLayout);
        } else {
            isPasswordValid = MapUtils.validateOrEmpty(binding.passwordInputLayout, MapUtils::validateRequired);
        }

        // Java evaluates every argument before allTrue runs, so each validator sets its field's
        // error even when an earlier field already failed.
        if (!MapUtils.allTrue(MapUtils.validateName(binding.nameInputLayout),
                MapUtils.validateName(binding.surnameInputLayout),
                MapUtils.validateEmail(binding.emailInputLayout),
                isPasswordValid,
                validShop))
            return;

        String name = binding.nameInputLayout.getEditText().getText().toString();
        String surname = binding.surnameInputLayout.getEditText().getText().toString();
        String email = binding.emailInputLayout.getEditText().getText().toString();
        String password = binding.passwordInputLayout.getEditText().getText().toString();
        @Nullable
        Integer shop = role.equals(UserRole.OWNER) ? Integer.valueOf(this.viewModel.shop.getId()) : null;
        boolean active = binding.userActive.isChecked();

        // An empty passwordInputLayout value is sent as null rather than "".
        NewUser data = new NewUser(name, surname, email, password.isEmpty() ? null : password, shop, role, active);
        // The userId argument chooses between adding and updating. On success the result goes to
        // the view model's onUserAdded or onUserUpdated rather than straight into userDetails. On
        // failure the error is posted to userDetails.
        if (getPreloadedCount() == 0) {
            viewModel.userDetails.postLoading();
            ApiCall<UserDetails> apiCall = viewModel.userRepository.addNewUser(data);
            apiCall.successListeners.add(viewModel::onUserAdded);
            apiCall.errorListeners.add(viewModel.userDetails::postError);
        } else {
            int userId = getPreloadedCount();
            viewModel.userDetails.postLoading();
            ApiCall<UserDetails> apiCall = viewModel.userRepository.updateUser(userId, data);
            apiCall.successListeners.add(viewModel::onUserUpdated);
            apiCall.errorListeners.add(viewModel.userDetails::postError);
        }
    }

    @Override
    public void setLoadingVisible(int visibility) {
        binding.userForm.setVisibility(visibility);
    }

    @Override
    public void showContent(UserDetails details) {
        // getContentView() returns binding.contentLoading, so the progress bar is hidden once details or
        // a null result arrive.
        getContentView().setVisibility(View.GONE);
        if (details != null) {
            requireActivity().setTitle(details.getFullName());
            binding.nameInput.setText(details.getName());
            binding.surnameInput.setText(details.getSurname());
            binding.emailInput.setText(details.getEmail());
            binding.userActive.setChecked(details.isActive());
            // The role's position in UserRole.values() becomes the spinner position, which is the
            // reverse of the mapping in onRetry.
            int roleIndex = Arrays.asList(UserRole.values()).indexOf(details.getRole());
            binding.adminUserRole.setSelection(roleIndex);

            // The user's shop is kept in the view model so that a later save for an OWNER reuses
            // it without the shop being picked again. With no shop, both the field and its text
            // are cleared.
            Shop shop = details.getShop();
            this.viewModel.shop = shop;
            if (shop == null) {
                binding.shopInputLayout.setVisibility(View.GONE);
                binding.shopInput.setText("");
            } else {
                binding.shopInputLayout.setVisibility(View.VISIBLE);
                binding.shopInput.setText(shop.getName());
            }
        } else {
            requireActivity().setTitle(getString(R.string.new_user_title));
        }
    }

    /**
     * The spinner listener calls this with the selected position, read as a UserRole ordinal. For
     * example, choosing OWNER shows the shop field and any other role hides it. Hiding the field
     * leaves viewModel.shop unchanged, but onRetry ignores it for roles other than OWNER.
     */
    public void updateShopVisibility(Integer index) {
        UserRole role = UserRole.values()[index.intValue()];
        int visibility = role.equals(UserRole.OWNER)
                      ? View.VISIBLE : View.GONE;
        binding.shopInputLayout.setVisibility(visibility);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A Shop stored under "picked_shop", if any, replaces both the view model's shop and the
        // field text. When nothing is stored, the current shop stays as it is.
        Shop pickedShop = MapUtils.popSavedState(this, "picked_shop");
        if (pickedShop != null) {
            this.viewModel.shop = pickedShop;
            binding.shopInput.setText(pickedShop.getName());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The save button is wired to onActionClick.
        getActionButton().setOnClickListener(this::onActionClick);
        // The adapter supplies the role items, whose positions are read as UserRole ordinals
        // elsewhere in this class.
        RoleSpinnerAdapter spinnerAdapter = new RoleSpinnerAdapter(requireContext());
        binding.adminUserRole.setAdapter(spinnerAdapter);

        // Clicking shopInput opens the admin shop picker instead of accepting typed text.
        binding.shopInput.setOnClickListener(v -> MapUtils.navigateWithArgs(this, MapUtils.getAdminPickShopAction()));
        // Each spinner selection passes its position to updateShopVisibility, so the shop field
        // follows the chosen role.
        binding.adminUserRole.setOnItemSelectedListener(new SpinnerSelectionListener(this::updateShopVisibility, binding.adminUserRole));
    }
}
