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
 * Address form binding; each field pairs a TextInputEditText holding the text with a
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

    @NonNull
    public final AppCompatSpinner spinner;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextInputEditText firstNameInput;

    @NonNull
    public final TextInputLayout firstNameLayout;

    @NonNull
    public final TextInputEditText lastNameInput;

    @NonNull
    public final TextInputLayout lastNameLayout;

    @NonNull
    public final TextInputEditText addressInput;

    /**
     * From phone on, fields and arguments run layout first, then input; the first and last name
     * pairs run input first.
     */
    @NonNull
    public final TextInputLayout phoneLayout;

    @NonNull
    public final TextInputEditText phoneInput;

    @NonNull
    public final TextInputLayout cityLayout;

    @NonNull
    public final TextInputEditText cityInput;

    /**
     * zipLayout has no matching input field here; read the zip text through
     * zipLayout.getEditText().
     */
    @NonNull
    public final TextInputLayout zipLayout;

    @NonNull
    public final MaterialCheckBox defaultCheckBox;

    /**
     * scroll is a separate view from root, so getRoot() returns the ConstraintLayout, not this
     * NestedScrollView.
     */
    @NonNull
    public final NestedScrollView scroll;

    @NonNull
    public final ExtendedFloatingActionButton saveButton;

    /**
     * Sixteen arguments with repeated types; an argument swapped among the TextInputEditText or
     * TextInputLayout values compiles and binds the wrong field.
     */
    public AddressFormBinding(@NonNull ConstraintLayout rootView,
                              @NonNull AppCompatSpinner spinner,
                              @NonNull ProgressBar progress,
                              @NonNull TextInputEditText firstNameInput,
                              @NonNull TextInputLayout firstNameLayout,
                              @NonNull TextInputEditText lastNameInput,
                              @NonNull TextInputLayout lastNameLayout,
                              @NonNull TextInputEditText addressInput,
                              @NonNull TextInputLayout phoneLayout,
                              @NonNull TextInputEditText phoneInput,
                              @NonNull TextInputLayout cityLayout,
                              @NonNull TextInputEditText cityInput,
                              @NonNull TextInputLayout zipLayout,
                              @NonNull MaterialCheckBox defaultCheckBox,
                              @NonNull NestedScrollView scroll,
                              @NonNull ExtendedFloatingActionButton saveButton) {
        this.root = rootView;
        this.spinner = spinner;
        this.progress = progress;
        this.firstNameInput = firstNameInput;
        this.firstNameLayout = firstNameLayout;
        this.lastNameInput = lastNameInput;
        this.lastNameLayout = lastNameLayout;
        this.addressInput = addressInput;
        this.phoneLayout = phoneLayout;
        this.phoneInput = phoneInput;
        this.cityLayout = cityLayout;
        this.cityInput = cityInput;
        this.zipLayout = zipLayout;
        this.defaultCheckBox = defaultCheckBox;
        this.scroll = scroll;
        this.saveButton = saveButton;
    }
}
