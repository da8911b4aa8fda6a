/*
 * Holds a NestedScrollView root and four AppCompatTextView fields, returning the scroll view from
 * getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class ScrollDetailBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public final NestedScrollView root;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final AppCompatTextView bodyText;

    /**
     * The four text fields come last and share AppCompatTextView, so only argument order keeps,
     * say, priceText from ending up in bodyText.
     */
    public ScrollDetailBinding(@NonNull NestedScrollView root, @NonNull ImageView icon,
                               @NonNull TextView date, @NonNull TextView status,
                               @NonNull TextView totalText, @NonNull AppCompatTextView titleText,
                               @NonNull AppCompatTextView subtitleText,
                               @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView bodyText) {
        // The parameter named root hides the field, so this. is what assigns the final field.
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.bodyText = bodyText;
    }
}
