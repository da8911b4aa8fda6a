/*
 * Stores the views of a form held in a NestedScrollView: an ImageView, four TextInputLayouts, a
 * ProgressBar and a MaterialButton. getRoot returns the scroll view. The constructor copies the
 * arguments it keeps into final fields and checks none of them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class EditFormBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public final NestedScrollView root;

    /**
     * An ImageView rather than a button type; any click handling is attached by the holder.
     */
    @NonNull
    public final ImageView backButton;

    /**
     * Each text field is exposed only through its TextInputLayout; read or set the text with
     * getEditText() on emailInputLayout, nameInputLayout, passwordInputLayout or surnameInputLayout.
     */
    @NonNull
    public final TextInputLayout emailInputLayout;

    /**
     * Stored as given; its visibility is changed only by whoever holds the binding.
     */
    @NonNull
    public final ProgressBar loadingSignUp;

    @NonNull
    public final TextInputLayout nameInputLayout;

    @NonNull
    public final TextInputLayout passwordInputLayout;

    /**
     * The only MaterialButton, so its click listener is set through this field.
     */
    @NonNull
    public final MaterialButton signUpButton;

    @NonNull
    public final TextInputLayout surnameInputLayout;

    /**
     * Thirteen arguments with repeated types: appLogo comes before backButton, and each input
     * argument comes right before a TextInputLayout, so a misplaced argument still compiles.
     */
    public EditFormBinding(@NonNull NestedScrollView root,
                           @NonNull ImageView appLogo,
                           @NonNull ImageView backButton,
                           @NonNull TextInputEditText emailInput,
                           @NonNull TextInputLayout emailInputLayout,
                           @NonNull ProgressBar loadingSignUp,
                           @NonNull TextInputEditText nameInput,
                           @NonNull TextInputLayout nameInputLayout,
                           @NonNull TextInputEditText passwordInput,
                           @NonNull TextInputLayout passwordInputLayout,
                           @NonNull MaterialButton signUpButton,
                           @NonNull TextInputEditText surnameInput,
                           @NonNull TextInputLayout surnameInputLayout) {
        // The parameter named root hides the field, so this. is needed; a plain root = root would
        // leave the final field unassigned and fail to compile.
        this.root = root;
        this.backButton = backButton;
        this.emailInputLayout = emailInputLayout;
        this.loadingSignUp = loadingSignUp;
        this.nameInputLayout = nameInputLayout;
        this.passwordInputLayout = passwordInputLayout;
        this.signUpButton = signUpButton;
        this.surnameInputLayout = surnameInputLayout;
    }
}
