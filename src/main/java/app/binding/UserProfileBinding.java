/*
 * Holds the views of a user profile form as final fields, so a screen can reach each one directly.
 * The constructor only stores what it is given; every field is marked non-null, so the caller must
 * pass all twelve views. Each text field comes as a pair: the TextInputEditText holds the typed
 * text, and the TextInputLayout around it is where a hint or an error is shown. The ProgressBar,
 * the scrolling form and the save button are kept alongside so all of them are reachable from one
 * object.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class UserProfileBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ProgressBar contentLoading;

    @NonNull
    public final TextInputEditText emailInput;

    @NonNull
    public final TextInputLayout emailInputLayout;

    @NonNull
    public final TextInputEditText nameInput;

    @NonNull
    public final TextInputLayout nameInputLayout;

    @NonNull
    public final TextInputEditText passwordInput;

    @NonNull
    public final TextInputLayout passwordInputLayout;

    @NonNull
    public final TextInputEditText surnameInput;

    @NonNull
    public final TextInputLayout surnameInputLayout;

    @NonNull
    public final NestedScrollView userForm;

    @NonNull
    public final ExtendedFloatingActionButton userSaveEdit;

    /**
     * Creates no views itself; the caller supplies views that already exist, and each is stored
     * under the field of the same name, with rootView going to root.
     */
    public UserProfileBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ProgressBar contentLoading,
            @NonNull TextInputEditText emailInput,
            @NonNull TextInputLayout emailInputLayout,
            @NonNull TextInputEditText nameInput,
            @NonNull TextInputLayout nameInputLayout,
            @NonNull TextInputEditText passwordInput,
            @NonNull TextInputLayout passwordInputLayout,
            @NonNull TextInputEditText surnameInput,
            @NonNull TextInputLayout surnameInputLayout,
            @NonNull NestedScrollView userForm,
            @NonNull ExtendedFloatingActionButton userSaveEdit) {
        this.root = rootView;
        this.contentLoading = contentLoading;
        this.emailInput = emailInput;
        this.emailInputLayout = emailInputLayout;
        this.nameInput = nameInput;
        this.nameInputLayout = nameInputLayout;
        this.passwordInput = passwordInput;
        this.passwordInputLayout = passwordInputLayout;
        this.surnameInput = surnameInput;
        this.surnameInputLayout = surnameInputLayout;
        this.userForm = userForm;
        this.userSaveEdit = userSaveEdit;
    }
}
