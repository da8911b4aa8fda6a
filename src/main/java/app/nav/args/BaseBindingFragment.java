/*
 * Base fragment that builds its view from a binding the subclass creates, and keeps that binding
 * so the subclass can reach its views.
 */
package app.nav.args;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * A screen whose views come from a binding, which the subclass creates in
 * {@link #createBinding(LayoutInflater, ViewGroup)}. A screen that sets {@link #actionBarHidden}
 * is shown without the activity's action bar.
 */
public abstract class BaseBindingFragment<V extends ViewBinding> extends Fragment {
    /**
     * Null until onCreateView runs, and set again each time the view is recreated.
     */
    public V binding;
    public boolean actionBarHidden;

    public abstract V createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // createBinding must return a non-null binding, because its root becomes the fragment's
        // view.
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }
}
