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
    public final TextInputLayout emailLayout;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final MaterialButton submitButton;

    /**
     * Only the layout of the password field is kept; read the password with
     * passwordLayout.getEditText(), which returns the edit text inside it.
     */
    @NonNull
    public final TextInputLayout passwordLayout;

    @NonNull
    public final MaterialButton cancelButton;

    /**
     * submitButton and cancelButton are both MaterialButton, and the inputs and layouts share
     * types too, so the argument order alone decides which field is which.
     */
    public LoginFormBinding(@NonNull ConstraintLayout rootView,
                            @NonNull ImageView image,
                            @NonNull TextInputEditText emailInput,
                            @NonNull TextInputLayout emailLayout,
                            @NonNull ProgressBar progress,
                            @NonNull MaterialButton submitButton,
                            @NonNull TextInputEditText passwordInput,
                            @NonNull TextInputLayout passwordLayout,
                            @NonNull MaterialButton cancelButton) {
        this.root = rootView;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.progress = progress;
        this.submitButton = submitButton;
        this.passwordLayout = passwordLayout;
        this.cancelButton = cancelButton;
    }
}
