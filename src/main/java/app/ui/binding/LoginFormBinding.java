package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LoginFormBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextInputEditText emailInput;

    @NonNull
    public final TextInputLayout emailInputLayout;

    @NonNull
    public final ProgressBar loadingLogin;

    @NonNull
    public final MaterialButton loginButton;

    /**
     * Only the layout of the password field is kept; read the password with
     * passwordInputLayout.getEditText(), which returns the edit text inside it.
     */
    @NonNull
    public final TextInputLayout passwordInputLayout;

    @NonNull
    public final MaterialButton signUpButton;

    /**
     * loginButton and signUpButton are both MaterialButton, and the inputs and layouts share
     * types too, so the argument order alone decides which field is which.
     */
    public LoginFormBinding(@NonNull ConstraintLayout rootView,
                            @NonNull ImageView appLogo,
                            @NonNull TextInputEditText emailInput,
                            @NonNull TextInputLayout emailInputLayout,
                            @NonNull ProgressBar loadingLogin,
                            @NonNull MaterialButton loginButton,
                            @NonNull TextInputEditText passwordInput,
                            @NonNull TextInputLayout passwordInputLayout,
                            @NonNull MaterialButton signUpButton) {
        this.root = rootView;
        this.emailInput = emailInput;
        this.emailInputLayout = emailInputLayout;
        this.loadingLogin = loadingLogin;
        this.loginButton = loginButton;
        this.passwordInputLayout = passwordInputLayout;
        this.signUpButton = signUpButton;
    }
}
