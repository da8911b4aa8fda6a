/*
 * Builds the sign-up form, validates the name, surname, email and password entries, sends a
 * registration request and renders the outcome. submitSignUp posts a loading state to the
 * activity-scoped LoginViewModel's authResult and starts the registerUser call. It routes the
 * call's success into loginViewModel.signUp and its error back into authResult. showSignUpResult
 * observes authResult: it first restores the idle form, then re-locks it while loading, commits
 * autofill on success, or shows one error dialog whose message depends on the HTTP status.
 * onCreate must supply viewModelFactory before onActivityCreated uses it.
 */
package com.zenvatec.shopsqueue.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.autofill.AutofillManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import app.location.util.MapUtils;
import app.ui.binding.EditFormBinding;
import app.ui.dialog.ErrorDialogFragment;
import app.nav.args.BaseBindingFragment;
import app.viewmodel.ViewModelFactory;
import app.viewmodel.LoginViewModel;
import app.api.ApiCall;
import app.api.model.ApiException;
import app.ui.events.Resource;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenvatec.shopsqueue.R;
import com.zenvatec.shopsqueue.ShopsQueueApplication;
import com.zenvatec.shopsqueue.api.dto.AuthResponse;
import com.zenvatec.shopsqueue.api.dto.NewSimpleUser;
import com.zenvatec.shopsqueue.api.dto.UserDetails;

import java.net.HttpURLConnection;


/**
 * Sign up form.
 */
public class SignUpFragment extends BaseBindingFragment<EditFormBinding> {
    public ViewModelFactory viewModelFactory;
    public LoginViewModel loginViewModel;

    @NonNull
    @Override
    public EditFormBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.sign_up_fragment, container, false);
        // missingId always holds the ID currently being looked up, so when a lookup returns null
        // the exception below names that first absent view; for example, with appLogo and
        // backButton present but emailInput missing, the chain stops with missingId equal to
        // R.id.emailInput.
        int missingId = R.id.appLogo;
        ImageView appLogo = view.findViewById(R.id.appLogo);
        if (appLogo != null) {
            missingId = R.id.backButton;
            ImageView backButton = view.findViewById(R.id.backButton);
            if (backButton != null) {
                missingId = R.id.emailInput;
                TextInputEditText emailInput = view.findViewById(R.id.emailInput);
                if (emailInput != null) {
                    missingId = R.id.emailInputLayout;
                    TextInputLayout emailInputLayout = view.findViewById(R.id.emailInputLayout);
                    if (emailInputLayout != null) {
                        missingId = R.id.loadingSignUp;
                        ProgressBar loadingSignUp = view.findViewById(R.id.loadingSignUp);
                        if (loadingSignUp != null) {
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
                                            missingId = R.id.signUpButton;
                                            MaterialButton signUpButton = view.findViewById(R.id.signUpButton);
                                            if (signUpButton != null) {
                                                missingId = R.id.surnameInput;
                                                TextInputEditText surnameInput = view.findViewById(R.id.surnameInput);
                                                if (surnameInput != null) {
                                                    missingId = R.id.surnameInputLayout;
                                                    TextInputLayout surnameInputLayout = view.findViewById(R.id.surnameInputLayout);
                                                    if (surnameInputLayout != null) {
                                                        // The layout root must be a NestedScrollView,
                                                        // otherwise this cast throws ClassCastException.
                                                        return new EditFormBinding((NestedScrollView) view, appLogo, backButton,
                                                                emailInput, emailInputLayout, loadingSignUp, nameInput,
                                                                nameInputLayout, passwordInput, passwordInputLayout,
                                                                signUpButton, surnameInput, surnameInputLayout);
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
        // Reached only when some lookup in the chain above returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the activity, so every fragment of that activity asking for LoginViewModel
        // through such a provider gets the same instance and sees the same authResult.
        loginViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(LoginViewModel.class);
        loginViewModel.authResult.observe(getViewLifecycleOwner(), this::showSignUpResult);
    }

    public final void showLoading() {
        // INVISIBLE rather than GONE keeps the button's space in the layout while the progress bar
        // shows, and the inputs are disabled so they cannot be edited mid-request.
        binding.signUpButton.setVisibility(View.INVISIBLE);
        binding.loadingSignUp.setVisibility(View.VISIBLE);
        binding.nameInputLayout.getEditText().setEnabled(false);
        binding.surnameInputLayout.getEditText().setEnabled(false);
        binding.emailInputLayout.getEditText().setEnabled(false);
        binding.passwordInputLayout.getEditText().setEnabled(false);
    }

    public void showSignUpResult(Resource<AuthResponse> authResponse) {
        // Every emission first restores the idle form, so each branch below starts from a known
        // state; the loading branch then re-applies showLoading.
        binding.signUpButton.setVisibility(View.VISIBLE);
        binding.loadingSignUp.setVisibility(View.GONE);
        binding.nameInputLayout.getEditText().setEnabled(true);
        binding.surnameInputLayout.getEditText().setEnabled(true);
        binding.emailInputLayout.getEditText().setEnabled(true);
        binding.passwordInputLayout.getEditText().setEnabled(true);

        if (authResponse.success) {
            // AutofillManager exists only from API 26, so older devices skip this; committing the
            // autofill context after a successful sign-up lets the autofill service offer to save
            // what was entered.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AutofillManager autofillManager = requireContext().getSystemService(AutofillManager.class);
                if (autofillManager != null)
                    autofillManager.commit();
            }
        } else if (authResponse.loading) {
            showLoading();
        } else if (authResponse.error != null && !authResponse.handled) {
            // handled marks the error as shown so that a redelivered Resource, such as after a
            // configuration change, does not open a second dialog.
            authResponse.handled = true;

            ErrorDialogFragment errorDialog;
            // A 409 from the API is mapped to the duplicate-email message and a 403 to the
            // unconfirmed-email message with its own title; any other error, including ones that
            // are not ApiException, falls back to ErrorDialogFragment.create.
            if (authResponse.error instanceof ApiException &&
                    ((ApiException) authResponse.error).statusCode == HttpURLConnection.HTTP_CONFLICT)
                // Show a better message for this error
                errorDialog = ErrorDialogFragment.newInstance(getString(R.string.error_sign_up_duplicate_email));
            else if (authResponse.error instanceof ApiException &&
                    ((ApiException) authResponse.error).statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                errorDialog = ErrorDialogFragment.newInstance(getString(R.string.login_email_not_confirmed));
                errorDialog.titleRes = R.string.sign_up_confirm_email_dialog_title;
            } else // Some other error
                errorDialog = ErrorDialogFragment.create(requireContext(), authResponse.error);
            errorDialog.show(getParentFragmentManager(), null);
        }
    }

    public final void submitSignUp() {
        // All four validators run before allTrue is called, because Java evaluates every argument
        // first, so the check does not stop at the first invalid field.
        boolean valid = MapUtils.allTrue(
                MapUtils.validateName(binding.nameInputLayout),
                MapUtils.validateName(binding.surnameInputLayout),
                MapUtils.validateEmail(binding.emailInputLayout),
                MapUtils.validateRequired(binding.passwordInputLayout)
        );
        if (!valid)
            return;

        String name = binding.nameInputLayout.getEditText().getText().toString();
        String surname = binding.surnameInputLayout.getEditText().getText().toString();
        String email = binding.emailInputLayout.getEditText().getText().toString();
        String password = binding.passwordInputLayout.getEditText().getText().toString();
        // Kept in a local so the success listener can hand the exact submitted details to signUp.
        NewSimpleUser newSimpleUser = new NewSimpleUser(name, surname, email, password);

        // Loading is posted before the request is created so observers see it first; failures go
        // back into the same authResult through postError, while success continues in
        // loginViewModel.signUp.
        loginViewModel.authResult.postLoading();
        ApiCall<UserDetails> registration = loginViewModel.authApi.registerUser(newSimpleUser);
        registration.successListeners.add(userDetails -> loginViewModel.signUp(newSimpleUser, userDetails));
        registration.errorListeners.add(loginViewModel.authResult::postError);
        // The form is also locked directly, not only through the observer, once the request and
        // its listeners are in place.
        showLoading();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBarHidden = true;
        viewModelFactory = ShopsQueueApplication.appComponent.viewModelFactory();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        binding.signUpButton.setOnClickListener(clicked -> submitSignUp());
        // The back button delegates to the activity's back handling instead of navigating itself.
        binding.backButton.setOnClickListener(clicked -> requireActivity().onBackPressed());
    }
}
