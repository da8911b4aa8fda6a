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

    @NonNull
    public final ImageView icon;

    /**
     * Each text field is exposed only through its TextInputLayout; read or set the text with
     * getEditText() on nameLayout, emailLayout, phoneLayout or addressLayout.
     */
    @NonNull
    public final TextInputLayout nameLayout;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextInputLayout emailLayout;

    @NonNull
    public final TextInputLayout phoneLayout;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final TextInputLayout addressLayout;

    /**
     * Thirteen arguments with repeated types: extraImage comes before icon, and each extraInput
     * argument comes right before a TextInputLayout, so a misplaced argument still compiles.
     */
    public EditFormBinding(@NonNull NestedScrollView root,
                           @NonNull ImageView extraImage,
                           @NonNull ImageView icon,
                           @NonNull TextInputEditText extraInput1,
                           @NonNull TextInputLayout nameLayout,
                           @NonNull ProgressBar progress,
                           @NonNull TextInputEditText extraInput2,
                           @NonNull TextInputLayout emailLayout,
                           @NonNull TextInputEditText extraInput3,
                           @NonNull TextInputLayout phoneLayout,
                           @NonNull MaterialButton button,
                           @NonNull TextInputEditText extraInput4,
                           @NonNull TextInputLayout addressLayout) {
        this.root = root;
        this.icon = icon;
        this.nameLayout = nameLayout;
        this.progress = progress;
        this.emailLayout = emailLayout;
        this.phoneLayout = phoneLayout;
        this.button = button;
        this.addressLayout = addressLayout;
    }
}
