package app.ui.callbacks;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.ui.callbacks.listeners.ValuePredicate;

/**
 * Callback for the back button.
 * If the predicate doesn't handle the event and the navigation
 * controller of the fragment can't handle it either, the activity is finished.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final ValuePredicate<Void> predicate;
    public final Fragment fragment;

    public BackPressCallback(boolean enabled, ValuePredicate<Void> predicate, Fragment fragment) {
        super(enabled);
        this.predicate = predicate;
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        // The nav controller is consulted only when the predicate returns false. The predicate is
        // always tested with null.
        if (!predicate.test(null) && !NavHostFragment.findNavController(fragment).navigateUp()) {
            fragment.requireActivity().finish();
        }
    }
}
