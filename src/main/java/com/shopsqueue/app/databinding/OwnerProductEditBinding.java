/*
 * Holds the views of the owner's product edit screen, so code reaches them through fields instead
 * of lookups. The constructor only stores the given views, and getRoot returns the
 * ConstraintLayout that contains them all.
 */
package com.shopsqueue.app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class OwnerProductEditBinding implements ViewBinding {
    /**
     * Returns the root given to the constructor, which is the view a fragment shows for this
     * binding.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public final ConstraintLayout root;

    /**
     * The screen's progress indicator. productForm is the scrollable form that holds the inputs.
     */
    @NonNull
    public final ProgressBar contentLoading;

    /**
     * Each value is typed into a TextInputEditText, and the TextInputLayout around it is where
     * Material shows its hint or error text. EAN, name and price each have such a pair.
     */
    @NonNull
    public final TextInputEditText eanInput;

    @NonNull
    public final TextInputLayout eanInputLayout;

    @NonNull
    public final TextInputEditText nameInput;

    @NonNull
    public final TextInputLayout nameInputLayout;

    @NonNull
    public final TextInputEditText priceInput;

    @NonNull
    public final TextInputLayout priceInputLayout;

    @NonNull
    public final NestedScrollView productForm;

    @NonNull
    public final ExtendedFloatingActionButton productSaveEdit;

    public OwnerProductEditBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ProgressBar contentLoading,
            @NonNull TextInputEditText eanInput,
            @NonNull TextInputLayout eanInputLayout,
            @NonNull TextInputEditText nameInput,
            @NonNull TextInputLayout nameInputLayout,
            @NonNull TextInputEditText priceInput,
            @NonNull TextInputLayout priceInputLayout,
            @NonNull NestedScrollView productForm,
            @NonNull ExtendedFloatingActionButton productSaveEdit) {
        this.root = rootView;
        this.contentLoading = contentLoading;
        this.eanInput = eanInput;
        this.eanInputLayout = eanInputLayout;
        this.nameInput = nameInput;
        this.nameInputLayout = nameInputLayout;
        this.priceInput = priceInput;
        this.priceInputLayout = priceInputLayout;
        this.productForm = productForm;
        this.productSaveEdit = productSaveEdit;
    }
}
