package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ProfileHeaderBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView emailText;

    @NonNull
    public final TextView roleText;

    @NonNull
    public final ImageView avatar;

    /**
     * nameText, emailText and roleText share a type; their order in the call decides which field
     * shows which text, and the compiler cannot catch a swap.
     */
    public ProfileHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nameText,
                                @NonNull TextView emailText, @NonNull TextView roleText,
                                @NonNull ImageView avatar) {
        this.root = rootView;
        this.nameText = nameText;
        this.emailText = emailText;
        this.roleText = roleText;
        this.avatar = avatar;
    }
}
