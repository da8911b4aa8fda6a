package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Binding with a title, three MaterialButtons, three numbered labels and a back button; it is also
 * held whole inside CheckoutFormBinding as contentBinding.
 */
public final class ActionBarBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView title;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final TextView label1;

    @NonNull
    public final TextView label2;

    @NonNull
    public final TextView label3;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final AppCompatImageButton backButton;

    /**
     * primaryButton, secondaryButton and actionButton share a type, as do title and the three
     * labels; the argument order is the only thing tying each view to its field.
     */
    public ActionBarBinding(@NonNull ConstraintLayout rootView,
                            @NonNull TextView title,
                            @NonNull MaterialButton primaryButton,
                            @NonNull MaterialButton secondaryButton,
                            @NonNull TextView label1,
                            @NonNull TextView label2,
                            @NonNull TextView label3,
                            @NonNull MaterialButton actionButton,
                            @NonNull AppCompatImageButton backButton) {
        this.root = rootView;
        this.title = title;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.actionButton = actionButton;
        this.backButton = backButton;
    }
}
