/*
 * Holds the views of a user edit form so callers reach each one through a final field instead of
 * looking it up by id. The constructor only stores what it is given, and getRoot hands back the
 * ConstraintLayout passed as rootView. Besides five text inputs, each paired with its layout, the
 * form has a spinner, a check box, a ProgressBar and an extended floating save button, and which
 * of them show, and when, is left to whoever holds the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * User form binding; each field pairs a TextInputEditText holding the text with a
 * TextInputLayout that shows hints and errors set through setError.
 */
public final class AddressFormBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public final ConstraintLayout root;

    /**
     * The spinner's items and selection are set from outside; the binding only keeps the view.
     */
    @NonNull
    public final AppCompatSpinner adminUserRole;

    /**
     * Kept as its own field, so showing it while work runs and hiding it afterwards are separate
     * calls made by the holder.
     */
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

    /**
     * Fields and arguments run input first, then its layout.
     */
    @NonNull
    public final TextInputLayout passwordInputLayout;

    @NonNull
    public final TextInputEditText shopInput;

    @NonNull
    public final TextInputLayout shopInputLayout;

    @NonNull
    public final TextInputEditText surnameInput;

    @NonNull
    public final TextInputLayout surnameInputLayout;

    /**
     * Its checked state is read and written by the holder; nothing here ties it to any other view.
     */
    @NonNull
    public final MaterialCheckBox userActive;

    /**
     * userForm is a separate view from root, so getRoot() returns the ConstraintLayout, not this
     * NestedScrollView.
     */
    @NonNull
    public final NestedScrollView userForm;

    @NonNull
    public final ExtendedFloatingActionButton userSaveEdit;

    public AddressFormBinding(@NonNull ConstraintLayout rootView,
                              @NonNull AppCompatSpinner adminUserRole,
                              @NonNull ProgressBar contentLoading,
                              @NonNull TextInputEditText emailInput,
                              @NonNull TextInputLayout emailInputLayout,
                              @NonNull TextInputEditText nameInput,
                              @NonNull TextInputLayout nameInputLayout,
                              @NonNull TextInputEditText passwordInput,
                              @NonNull TextInputLayout passwordInputLayout,
                              @NonNull TextInputEditText shopInput,
                              @NonNull TextInputLayout shopInputLayout,
                              @NonNull TextInputEditText surnameInput,
                              @NonNull TextInputLayout surnameInputLayout,
                              @NonNull MaterialCheckBox userActive,
                              @NonNull NestedScrollView userForm,
                              @NonNull ExtendedFloatingActionButton userSaveEdit) {
        // rootView becomes root, the view getRoot returns; the other assignments follow the
        // parameter list one for one.
        this.root = rootView;
        this.adminUserRole = adminUserRole;
        this.contentLoading = contentLoading;
        this.emailInput = emailInput;
        this.emailInputLayout = emailInputLayout;
        this.nameInput = nameInput;
        this.nameInputLayout = nameInputLayout;
        this.passwordInput = passwordInput;
        this.passwordInputLayout = passwordInputLayout;
        this.shopInput = shopInput;
        this.shopInputLayout = shopInputLayout;
        this.surnameInput = surnameInput;
        this.surnameInputLayout = surnameInputLayout;
        this.userActive = userActive;
        this.userForm = userForm;
        this.userSaveEdit = userSaveEdit;
    }
}
