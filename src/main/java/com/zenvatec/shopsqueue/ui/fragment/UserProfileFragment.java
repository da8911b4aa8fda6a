/*
 * Shows and edits the current user's profile: the form is filled from UserDetails delivered
 * through the view model's userDetails live data, and submitting it validates the fields and sends
 * an update through the user repository. The base state fragment drives the screen through the
 * overridden hooks: getStateLiveData supplies the data, showContent, showError and
 * setLoadingVisible render each state, and onRetry is the submit path. onCreate must run before
 * onActivityCreated, because the login view model there is built with the factory obtained in
 * onCreate. createBinding builds the binding by hand and fails at once if the layout lacks any
 * expected view.
 */
package com.zenvatec.shopsqueue.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import app.api.ApiCall;
import app.binding.UserProfileBinding;
import app.exceptions.EmailNotConfirmedException;
import app.nav.args.BaseStateFragment;
import app.ui.dialog.ErrorDialogFragment;
import app.ui.events.EventLiveData;
import app.viewmodel.LoginViewModel;
import app.viewmodel.UserProfileViewModel;
import app.viewmodel.ViewModelFactory;
import app.location.util.MapUtils;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenvatec.shopsqueue.R;
import com.zenvatec.shopsqueue.ShopsQueueApplication;
import com.zenvatec.shopsqueue.api.dto.NewSimpleUser;
import com.zenvatec.shopsqueue.api.dto.User;
import com.zenvatec.shopsqueue.api.dto.UserDetails;

public class UserProfileFragment extends BaseStateFragment<UserDetails, UserProfileBinding> {
    /**
     * Scoped to the activity, so the same instance is shared with other fragments of that
     * activity; here it is used only to log out when the email is not confirmed.
     */
    public LoginViewModel loginViewModel;
    /**
     * Scoped to this fragment's own store in onCreate; it holds the userDetails live data and the
     * repository that onRetry uses.
     */
    public UserProfileViewModel viewModel;
    public ViewModelFactory viewModelFactory;

    @Override
    public UserProfileBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // The view is inflated without attaching to container, as a fragment's root view is added
        // by the framework.
        View view = inflater.inflate(R.layout.user_profile_fragment, container, false);
        // Keeps the id of the view being looked up, to report it if missing
        int missingId = R.id.contentLoading;
        // Views are looked up one at a time in a fixed order, and the first null stops the chain
        // with missingId still naming that view. For example, if nameInput is absent, missingId
        // was set to its id just before the lookup, so the exception reports nameInput.
        ProgressBar contentLoading = view.findViewById(R.id.contentLoading);
        if (contentLoading != null) {
            missingId = R.id.emailInput;
            TextInputEditText emailInput = view.findViewById(R.id.emailInput);
            if (emailInput != null) {
                missingId = R.id.emailInputLayout;
                TextInputLayout emailInputLayout = view.findViewById(R.id.emailInputLayout);
                if (emailInputLayout != null) {
                    missingId = R.id.nameInput;
                    TextInputEditText nameInput = view.findViewById(R.id.nameInput);
                    if (nameInput != null) {
                        missingId = R.id.nameInputLayout;
                        TextInputLayout nameInputLayout = view.findViewById(R.id.nameInputLayout);
                        if (nameInputLayout != null) {
                            missingId = R.id.passwordInput;
                            TextInputEditText passwordInput = view.findViewById(R.id.passwordInput);
                            if (passwordInput != null) {
                                missingId = R.id.passwordInputLayout;
                                TextInputLayout passwordInputLayout = view.findViewById(R.id.passwordInputLayout);
                                if (passwordInputLayout != null) {
                                    missingId = R.id.surnameInput;
                                    TextInputEditText surnameInput = view.findViewById(R.id.surnameInput);
                                    if (surnameInput != null) {
                                        missingId = R.id.surnameInputLayout;
                                        TextInputLayout surnameInputLayout = view.findViewById(R.id.surnameInputLayout);
                                        if (surnameInputLayout != null) {
                                            missingId = R.id.userForm;
                                            NestedScrollView userForm = view.findViewById(R.id.userForm);
                                            if (userForm != null) {
                                                missingId = R.id.userSaveEdit;
                                                ExtendedFloatingActionButton userSaveEdit = view.findViewById(R.id.userSaveEdit);
                                                if (userSaveEdit != null) {
                                                    // Reached only when all eleven lookups succeed; the
                                                    // root is cast to ConstraintLayout, so a layout with
                                                    // another root type fails here with
                                                    // ClassCastException.
                                                    return new UserProfileBinding((ConstraintLayout) view, contentLoading,
                                                            emailInput, emailInputLayout, nameInput, nameInputLayout,
                                                            passwordInput, passwordInputLayout, surnameInput,
                                                            surnameInputLayout, userForm, userSaveEdit);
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
        // Turns the id of the first missing view into its full resource name for the exception
        // message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // showError needs loginViewModel to log out, so it is created with the factory set in
        // onCreate.
        loginViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(LoginViewModel.class);
    }

    @Override
    public int getPreloadedCount() {
        // Reports the current user's id to the base class; the same id decides which password rule
        // onRetry applies.
        return MapUtils.currentUser.getId();
    }

    @Override
    public EventLiveData<UserDetails> getStateLiveData() {
        return viewModel.userDetails;
    }

    @Override
    public View getContentView() {
        // The view returned here is the loading progress bar, which showContent hides through this
        // method once data arrives.
        return binding.contentLoading;
    }

    @Override
    public View getActionButton() {
        // The save button is handed to the base class as the screen's action button.
        return binding.userSaveEdit;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModelFactory = ShopsQueueApplication.appComponent.viewModelFactory();
        // The profile view model belongs to this fragment's store, so it outlives recreation of
        // the view and is discarded with the fragment.
        viewModel = new ViewModelProvider(getViewModelStore(), viewModelFactory).get(UserProfileViewModel.class);
    }

    @Override
    public void onRetry() {
        // A current user id of 0 counts as a registration, where the password goes through
        // validateRequired directly; an existing user's password goes through validateOrEmpty
        // instead.
        boolean isRegistration = MapUtils.currentUser.getId() == 0;
        boolean isPasswordValid = isRegistration ? MapUtils.validateRequired(binding.passwordInputLayout)
                : MapUtils.validateOrEmpty(binding.passwordInputLayout, MapUtils::validateRequired);
        // All four validations are evaluated as arguments before allTrue combines them, so every
        // field's validator runs even when an earlier one fails.
        boolean isValid = MapUtils.allTrue(MapUtils.validateName(binding.nameInputLayout),
                MapUtils.validateName(binding.surnameInputLayout),
                MapUtils.validateEmail(binding.emailInputLayout),
                isPasswordValid);

        if (!isValid)
            return;

        // The password is read from passwordInput directly while the other fields go through each
        // layout's EditText; all are trimmed, so a password of only spaces ends up empty.
        String name = binding.nameInputLayout.getEditText().getText().toString().trim(),
                surname = binding.surnameInputLayout.getEditText().getText().toString().trim(),
                email = binding.emailInputLayout.getEditText().getText().toString().trim(),
                password = binding.passwordInput.getText().toString().trim();
        // An empty password is sent as null rather than an empty string, so an existing user who
        // leaves the field blank submits no password value.
        if (password.isEmpty())
            password = null;

        // Post a loading state, then start the update and bind its results to the LiveData
        NewSimpleUser request = new NewSimpleUser(name, surname, email, password);
        viewModel.userDetails.postLoading();
        // The current user is captured before the request so the success listener can give
        // onUserDetailsChanged both the old and the updated details.
        UserDetails previousUser = MapUtils.currentUser;
        ApiCall<UserDetails> call = viewModel.userRepository.updateCurrentUser(request);
        call.successListeners.add(updatedUser -> viewModel.onUserDetailsChanged(previousUser, updatedUser));
        call.errorListeners.add(viewModel::onUserError);
    }

    @Override
    public void setLoadingVisible(int visibility) {
        // Applies the visibility requested by the base class to the whole form scroll view.
        binding.userForm.setVisibility(visibility);
    }

    @Override
    public void showContent(UserDetails content) {
        User user = content;
        getContentView().setVisibility(View.GONE);

        // A null content leaves the fields and title as they were, but the progress view above is
        // still hidden.
        if (user != null) {
            binding.nameInput.setText(user.getName());
            binding.surnameInput.setText(user.getSurname());
            binding.emailInput.setText(user.getEmail());
            requireActivity().setTitle(user.getFullName());
        }
    }

    @Override
    public void showError(Throwable error) {
        // An unconfirmed email ends the session: a long toast explains it and the shared login
        // view model logs out. Any other error opens an error dialog on the parent fragment
        // manager, with no tag.
        if (error instanceof EmailNotConfirmedException) {
            Toast.makeText(requireActivity(), R.string.login_email_not_confirmed, Toast.LENGTH_LONG).show();
            loginViewModel.logout();
        } else {
            ErrorDialogFragment.create(requireContext(), error).show(getParentFragmentManager(), null);
        }
    }
}
