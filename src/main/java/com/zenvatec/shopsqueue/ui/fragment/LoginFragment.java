/*
 * Login screen that binds the login form views by hand, validates the email and password fields
 * and passes them to an activity-scoped LoginViewModel. onCreate must run first to fetch the
 * ViewModelFactory that onActivityCreated uses. onActivityCreated then subscribes
 * onLoginStateChanged to the model's state, which switches the form between idle, loading and
 * error display. Button taps reach attemptLogin or the sign-up navigation, and an email carried in
 * the launching activity's intent data pre-fills the form.
 */
package com.zenvatec.shopsqueue.ui.fragment;

import android.net.Uri;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.LoginFormBinding;
import app.ui.events.Resource;
import app.location.util.MapUtils;
import app.api.model.ApiException;
import app.nav.args.BaseBindingFragment;
import app.ui.dialog.ErrorDialogFragment;
import app.viewmodel.LoginViewModel;
import app.viewmodel.ViewModelFactory;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenvatec.shopsqueue.R;
import com.zenvatec.shopsqueue.ShopsQueueApplication;

import java.net.HttpURLConnection;


public class LoginFragment extends BaseBindingFragment<LoginFormBinding> {
    /**
     * Set in onCreate from the application component and null before that, so the provider in
     * onActivityCreated depends on onCreate having run first.
     */
    public ViewModelFactory viewModelFactory;
    /**
     * Obtained from the activity's ViewModel store, so any fragment asking the same activity for
     * LoginViewModel, as MainFragment does, gets this same instance.
     */
    public LoginViewModel loginViewModel;

    @Override
    public LoginFormBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.login_fragment, container, false);
        // Every required view must be present, else the missing one is reported
        int missingId = R.id.appLogo;
        // missingId is moved forward before each lookup, so when a findViewById returns null the
        // exception names exactly that view; lookups stop at the first missing one.
        ImageView appLogo = view.findViewById(R.id.appLogo);
        if (appLogo != null) {
            missingId = R.id.emailInput;
            TextInputEditText emailInput = view.findViewById(R.id.emailInput);
            if (emailInput != null) {
                missingId = R.id.emailInputLayout;
                TextInputLayout emailInputLayout = view.findViewById(R.id.emailInputLayout);
                if (emailInputLayout != null) {
                    missingId = R.id.loadingLogin;
                    ProgressBar loadingLogin = view.findViewById(R.id.loadingLogin);
                    if (loadingLogin != null) {
                        missingId = R.id.login_button;
                        MaterialButton loginButton = view.findViewById(R.id.login_button);
                        if (loginButton != null) {
                            missingId = R.id.passwordInput;
                            TextInputEditText passwordInput = view.findViewById(R.id.passwordInput);
                            if (passwordInput != null) {
                                missingId = R.id.passwordInputLayout;
                                TextInputLayout passwordInputLayout = view.findViewById(R.id.passwordInputLayout);
                                if (passwordInputLayout != null) {
                                    missingId = R.id.signUpButton;
                                    MaterialButton signUpButton = view.findViewById(R.id.signUpButton);
                                    if (signUpButton != null) {
                                        // The root view is cast to ConstraintLayout, so a layout
                                        // with another root type fails here with
                                        // ClassCastException rather than with the missing-view
                                        // error.
                                        return new LoginFormBinding((ConstraintLayout) view, appLogo, emailInput,
                                                emailInputLayout, loadingLogin, loginButton, passwordInput,
                                                passwordInputLayout, signUpButton);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the recorded id into its
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loginViewModel = new ViewModelProvider(requireActivity(), viewModelFactory)
                .get(LoginViewModel.class);
        // Observing with the view lifecycle owner drops the observer when the view is destroyed,
        // and LiveData replays the latest state to the new observer when the view is recreated.
        loginViewModel.getState().observe(getViewLifecycleOwner(), this::onLoginStateChanged);
    }

    public void onLoginStateChanged(Resource res) {
        // Every call first restores the idle form, so each branch below only changes what differs
        // from it; a success leaves the form in this idle state.
        binding.loginButton.setVisibility(View.VISIBLE);
        binding.signUpButton.setVisibility(View.VISIBLE);
        binding.loadingLogin.setVisibility(View.GONE);
        binding.emailInputLayout.getEditText().setEnabled(true);
        binding.passwordInputLayout.getEditText().setEnabled(true);

        if (res.success) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Committing the autofill session after a successful login lets the system
                // autofill service treat the entered credentials as submitted; AutofillManager
                // exists only from API 26, hence the version check.
                AutofillManager autofillManager = requireContext().getSystemService(AutofillManager.class);
                if (autofillManager != null) {
                    autofillManager.commit();
                }
            }
        } else if (res.loading) {
            binding.loginButton.setVisibility(View.INVISIBLE);
            binding.signUpButton.setVisibility(View.GONE);
            binding.loadingLogin.setVisibility(View.VISIBLE);
            binding.emailInputLayout.getEditText().setEnabled(false);
            binding.passwordInputLayout.getEditText().setEnabled(false);
        } else {
            Throwable error = res.error;
            if (error != null && !res.handled && error != null) {
                // Marking the Resource handled means that when the same error is delivered again,
                // for example when LiveData replays it to a recreated view, no second dialog
                // opens.
                res.handled = true;
                ErrorDialogFragment dialog;
                // An ApiException with status 403 gets a fixed message about the unconfirmed
                // email; every other error, including other status codes, gets a dialog built from
                // the error itself.
                if (error instanceof ApiException
                        && ((ApiException) error).statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                    dialog = ErrorDialogFragment.newInstance(getString(R.string.login_email_not_confirmed));
                } else {
                    dialog = ErrorDialogFragment.create(requireContext(), error);
                }
                dialog.show(getParentFragmentManager(), null);
            }
        }
    }

    public final void attemptLogin() {
        // Both validators run as arguments before allTrue is called, so both fields are checked
        // and can show their own errors even when the email is already invalid.
        boolean allValid = MapUtils.allTrue(
                MapUtils.validateEmail(binding.emailInputLayout),
                MapUtils.validateRequired(binding.passwordInputLayout)
        );

        if (!allValid)
            return;

        String email = binding.emailInputLayout.getEditText().getText().toString(),
                password = binding.passwordInputLayout.getEditText().getText().toString();
        loginViewModel.login(email, password);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // actionBarHidden is the base class flag, set here before the view is created.
        actionBarHidden = true;

        viewModelFactory = ShopsQueueApplication.appComponent.viewModelFactory();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        binding.loginButton.setOnClickListener(v -> attemptLogin());
        binding.signUpButton.setOnClickListener(v -> MapUtils.navigateWithArgs(this, MapUtils.getLoginToSignUpAction()));

        Uri intentData = requireActivity().getIntent().getData();
        if (intentData != null) {
            String[] uriSegments = intentData.toString().split("/");
            if (uriSegments.length >= 4) {
                binding.emailInput.setText(uriSegments[3]);
            }
        }
    }
}
