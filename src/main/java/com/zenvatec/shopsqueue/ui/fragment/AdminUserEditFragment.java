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

/**
 * Edit screen for a single user. A navigation userId of 0 means the form creates a new user; any
 * other value loads and updates that user.
 */
public class AdminUserEditFragment extends BaseStateFragment<UserDetails, AddressFormBinding> {
    public ViewModelFactory viewModelFactory;
    public ShopSelectionViewModel viewModel;

    @Override
    public AddressFormBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.admin_user_edit, container, false);
        // id always holds the ID of the view being looked up. When a lookup returns null, the
        // exception names that first missing view and skips the rest.
        int id = R.id.adminUserRole;
        AppCompatSpinner spinner = view.findViewById(R.id.adminUserRole);
        if (spinner != null) {
            id = R.id.contentLoading;
            ProgressBar progress = view.findViewById(R.id.contentLoading);
            if (progress != null) {
                id = R.id.emailInput;
                TextInputEditText firstNameInput = view.findViewById(R.id.emailInput);
                if (firstNameInput != null) {
                    id = R.id.emailInputLayout;
                    TextInputLayout firstNameLayout = view.findViewById(R.id.emailInputLayout);
                    if (firstNameLayout != null) {
                        id = R.id.nameInput;
                        TextInputEditText lastNameInput = view.findViewById(R.id.nameInput);
                        if (lastNameInput != null) {
                            id = R.id.nameInputLayout;
                            TextInputLayout lastNameLayout = view.findViewById(R.id.nameInputLayout);
                            if (lastNameLayout != null) {
                                id = R.id.passwordInput;
                                TextInputEditText phoneInput = view.findViewById(R.id.passwordInput);
                                if (phoneInput != null) {
                                    id = R.id.passwordInputLayout;
                                    TextInputLayout phoneLayout = view.findViewById(R.id.passwordInputLayout);
                                    if (phoneLayout != null) {
                                        id = R.id.shopInput;
                                        TextInputEditText cityInput = view.findViewById(R.id.shopInput);
                                        if (cityInput != null) {
                                            id = R.id.shopInputLayout;
                                            TextInputLayout cityLayout = view.findViewById(R.id.shopInputLayout);
                                            if (cityLayout != null) {
                                                id = R.id.surnameInput;
                                                TextInputEditText zipInput = view.findViewById(R.id.surnameInput);
                                                if (zipInput != null) {
                                                    id = R.id.surnameInputLayout;
                                                    TextInputLayout zipLayout = view.findViewById(R.id.surnameInputLayout);
                                                    if (zipLayout != null) {
                                                        id = R.id.userActive;
                                                        MaterialCheckBox defaultCheckBox = view.findViewById(R.id.userActive);
                                                        if (defaultCheckBox != null) {
                                                            id = R.id.userForm;
                                                            NestedScrollView userForm = view.findViewById(R.id.userForm);
                                                            if (userForm != null) {
                                                                id = R.id.userSaveEdit;
                                                                ExtendedFloatingActionButton saveButton = view.findViewById(R.id.userSaveEdit);
                                                                if (saveButton != null) {
                                                                    return new AddressFormBinding((ConstraintLayout) view, spinner, progress, firstNameInput,
                                                                            firstNameLayout, lastNameInput, lastNameLayout, phoneInput, phoneLayout,
                                                                            cityInput, cityLayout, zipInput, zipLayout, defaultCheckBox, userForm,
                                                                            saveButton);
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
        // Reached only when some required view is absent from the inflated layout.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public int getPreloadedCount() {
        // Reads the userId navigation argument, 0 when creating a new user
        Bundle arguments = requireArguments();
        HashMap<String, Object> values = new HashMap<>();
        // The class loader is set before reading, so argument values are unmarshalled with the
        // args class's loader.
        arguments.setClassLoader(AdminUserEditFragmentArgs.class.getClassLoader());
        values.put("userId", arguments.containsKey("userId") ? arguments.getInt("userId") : 0);
        return (Integer) values.get("userId");
    }

    @NonNull
    @Override
    public EventLiveData<UserDetails> getStateLiveData() {
        if (viewModel == null) {
            // Look up the view model in the store, creating it with the factory if missing
            viewModel = new ViewModelProvider(this, viewModelFactory).get(ShopSelectionViewModel.class);
        }
        return viewModel.userDetails;
    }

    @NonNull
    @Override
    public View getContentView() {
        return binding.progress;
    }

    @NonNull
    @Override
    public View getActionButton() {
        return binding.saveButton;
    }

    @Override
    public void showError(Throwable error) {
        ErrorDialogFragment.create(requireContext(), error).show(getParentFragmentManager(), null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModelFactory = ShopsQueueApplication.appComponent.viewModelFactories();
    }

    @Override
    public void onLoadStarted() {
        // The view model is resolved lazily here as in getStateLiveData, so whichever of the two
        // runs first creates it and the other reuses it.
        if (this.viewModel == null) {
            // Look up the view model in the store, creating it with the factory if missing
            this.viewModel = new ViewModelProvider(this, viewModelFactory).get(ShopSelectionViewModel.class);
        }
        // A load happens only when nothing is shown yet or a different user id is shown. This
        // avoids refetching the same user on every start.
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
                // The loading state is emitted before the request so the UI switches to progress
                // while it runs. Success and failure both feed back into userDetails.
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
        UserRole role = UserRole.values()[binding.spinner.getSelectedItemPosition()];

        boolean validCity = true;
        // An OWNER must have a shop chosen. viewModel.shop is filled by showContent or onResume.
        if (role.equals(UserRole.OWNER) && this.viewModel.shop == null) {
            validCity = false;
            binding.cityLayout.setError(getString(R.string.form_field_required));
        }

        boolean isPhoneValid;
        // The phoneLayout field is mandatory when creating a user. When editing it may be left
        // empty, and it is validated only if something was typed.
        if (getPreloadedCount() == 0) {
            isPhoneValid = MapUtils.validateRequired(binding.phoneLayout);
        } else {
            isPhoneValid = MapUtils.validateOrEmpty(binding.phoneLayout, MapUtils::validateRequired);
        }

        // Every validator is passed as an argument, so all of them run and every invalid field
        // shows its error at once. allTrue only combines the results.
        if (!MapUtils.allTrue(MapUtils.validateName(binding.lastNameLayout),
                MapUtils.validateName(binding.zipLayout),
                MapUtils.validateEmail(binding.firstNameLayout),
                isPhoneValid,
                validCity))
            return;

        String lastName = binding.lastNameLayout.getEditText().getText().toString();
        String zip = binding.zipLayout.getEditText().getText().toString();
        String email = binding.firstNameLayout.getEditText().getText().toString();
        String password = binding.phoneLayout.getEditText().getText().toString();
        @Nullable
        Integer shop = role.equals(UserRole.OWNER) ? Integer.valueOf(this.viewModel.shop.getId()) : null;
        boolean active = binding.defaultCheckBox.isChecked();

        // An empty phoneLayout value is sent as null rather than "".
        NewUser data = new NewUser(lastName, zip, email, password.isEmpty() ? null : password, shop, role, active);
        // Same userId test as onLoadStarted: 0 creates through addNewUser, anything else updates
        // that id. The view model reports success through onUserAdded or onUserUpdated.
        if (getPreloadedCount() == 0) {
            viewModel.userDetails.postLoading();
            ApiCall<UserDetails> apiCall = viewModel.userRepository.addNewUser(data);
            apiCall.successListeners.add(viewModel::onUserSelected);
            apiCall.errorListeners.add(viewModel.userDetails::postError);
        } else {
            int userId = getPreloadedCount();
            viewModel.userDetails.postLoading();
            ApiCall<UserDetails> apiCall = viewModel.userRepository.updateUser(userId, data);
            apiCall.successListeners.add(viewModel::onUserChanged);
            apiCall.errorListeners.add(viewModel.userDetails::postError);
        }
    }

    @Override
    public void setLoadingVisible(int visibility) {
        binding.scroll.setVisibility(visibility);
    }

    @Override
    public void showContent(UserDetails details) {
        // getContentView() returns binding.progress, so the progress bar is hidden once details or
        // a null result arrive.
        getContentView().setVisibility(View.GONE);
        if (details != null) {
            requireActivity().setTitle(details.getFullName());
            binding.lastNameInput.setText(details.getName());
            binding.cityInput.setText(details.getSurname());
            binding.firstNameInput.setText(details.getEmail());
            binding.defaultCheckBox.setChecked(details.isActive());
            // The role is mapped back to a spinner position by its index in UserRole.values(), the
            // same order onRetry reads from.
            int roleIndex = Arrays.asList(UserRole.values()).indexOf(details.getRole());
            binding.spinner.setSelection(roleIndex);

            Shop shop = details.getShop();
            // The loaded shop is kept in the view model so onRetry can send its id without the
            // user picking it again.
            this.viewModel.shop = shop;
            // A user without a shop gets the shop field hidden and its text cleared, so a previous
            // user's shop name does not linger.
            if (shop == null) {
                binding.cityLayout.setVisibility(View.GONE);
                binding.phoneInput.setText("");
            } else {
                binding.cityLayout.setVisibility(View.VISIBLE);
                binding.phoneInput.setText(shop.getName());
            }
        } else {
            requireActivity().setTitle(getString(R.string.new_user_title));
        }
    }

    public void updateShopVisibility(Integer index) {
        // index is a spinner position, read as a UserRole ordinal. Only OWNER shows the shop
        // field.
        UserRole role = UserRole.values()[index.intValue()];
        int visibility = role.equals(UserRole.OWNER)
                      ? View.VISIBLE : View.GONE;
        binding.cityLayout.setVisibility(visibility);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A shop stored under "picked_shop" overrides the loaded one, both for saving
        // (viewModel.shop) and for display.
        Shop pickedShop = MapUtils.popSavedState(this, "picked_shop");
        if (pickedShop != null) {
            this.viewModel.shop = pickedShop;
            binding.phoneInput.setText(pickedShop.getName());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        getActionButton().setOnClickListener(this::onActionClick);
        RoleSpinnerAdapter spinnerAdapter = new RoleSpinnerAdapter(requireContext());
        binding.spinner.setAdapter(spinnerAdapter);

        // Clicking phoneInput opens the admin shop picker instead of accepting typed text.
        binding.phoneInput.setOnClickListener(view1 -> MapUtils.navigateWithArgs(this, MapUtils.getAdminPickShopAction()));
        binding.spinner.setOnItemSelectedListener(new SpinnerSelectionListener(this::updateShopVisibility, binding.spinner));
    }
}
