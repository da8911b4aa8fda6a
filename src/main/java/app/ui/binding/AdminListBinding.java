/*
 * Inflates a list layout and checks that its RecyclerView, add button and SwipeRefreshLayout exist
 * before wrapping them in a binding. inflate looks the three views up in a fixed order and stops
 * at the first lookup that returns null. It then turns the remembered id into a resource name for
 * the exception message. Only when all three are found does it call the constructor, which stores
 * the views as given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenvatec.shopsqueue.R;

public final class AdminListBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final FloatingActionButton addButton;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    public AdminListBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull RecyclerView list,
                                      @NonNull FloatingActionButton addButton,
                                      @NonNull SwipeRefreshLayout refreshLayout) {
        this.root = rootView;
        this.list = list;
        this.addButton = addButton;
        this.refreshLayout = refreshLayout;
    }
    @NonNull
    public static AdminListBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
                                           boolean attachToParent) {
        // parent is passed even though attach is false, so the inflated root gets layout params
        // built for that parent; attaching, when asked, happens on the next line instead.
        View root = inflater.inflate(R.layout.admin_child_fragment, parent, false);
        // The view is added before any lookup, so if a lookup fails the exception is thrown while
        // the view is already in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // id is set before each lookup, so after a break it still holds the id of the view that
        // was null.
        int id;
        // Each failed lookup breaks out of this labeled block to the shared error code below;
        // falling through to the end never happens, because the last step returns.
        missingId: {
            id = R.id.adminList;
            RecyclerView list = root.findViewById(id);
            if (list == null) {
                break missingId;
            }

            id = R.id.adminListActionAdd;
            FloatingActionButton addButton = root.findViewById(id);
            if (addButton == null) {
                break missingId;
            }

            id = R.id.adminListRefresh;
            SwipeRefreshLayout refreshLayout = root.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The cast assumes the layout's top view is a ConstraintLayout; any other root type
            // throws ClassCastException here rather than the missing-view error.
            return new AdminListBinding((ConstraintLayout) root, list, addButton, refreshLayout);
        }
        // For example, if adminListActionAdd is absent, the list lookup succeeds, id still holds
        // R.id.adminListActionAdd at the break, and getResourceName gives its full
        // package:type/entry name, so the message ends in id/adminListActionAdd.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
