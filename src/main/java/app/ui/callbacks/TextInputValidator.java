package app.ui.callbacks;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Callback to validate a {@link TextInputLayout}.
 */
public interface TextInputValidator {
    /**
     * Receives the whole layout rather than its text, so an implementation can also reach its
     * error state.
     */
    boolean validate(TextInputLayout layout);
}
