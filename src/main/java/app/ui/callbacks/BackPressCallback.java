package app.ui.callbacks;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.ui.callbacks.listeners.ValuePredicate;

/**
 * Callback for the back button.
 * If the predicate doesn't handle the event and the navigation
 * controller of the fragment can't handle it either, the activity is finished.
 */
public final class BackPressCallback extends b.a.b_2 {
    public final ValuePredicate predicate;
    public final Fragment fragment;

    public BackPressCallback(boolean enabled, ValuePredicate predicate, Fragment fragment) {
        super(enabled);
        this.predicate = predicate;
        this.fragment = fragment;
    }

    @Override
    public void a() {
        // The nav controller is consulted only when the predicate returns false. The predicate is
        // always tested with null.
        if (!predicate.test(null) && !NavHostFragment.findNavController(fragment).g()) {
            fragment.r0().finish();
        }
    }
}
