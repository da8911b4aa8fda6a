/*
 * Inflates a list layout with two floating action buttons, an empty-state text, a RecyclerView and
 * a ProgressBar, then checks that each of the five exists before building the binding. inflate
 * looks them up in a fixed order and breaks out at the first null. The failing id is then reported
 * by its resource name, and the constructor only stores the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenvatec.shopsqueue.R;

public final class ProductsListBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final FloatingActionButton addButton;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final FloatingActionButton sendButton;

    /**
     * Both buttons are FloatingActionButton; addButton comes second and sendButton last, and a
     * swap between them still compiles.
     */
    public ProductsListBinding(@NonNull FrameLayout root,
                               @NonNull FloatingActionButton addButton,
                               @NonNull TextView emptyText,
                               @NonNull RecyclerView list,
                               @NonNull ProgressBar loading,
                               @NonNull FloatingActionButton sendButton) {
        this.root = root;
        this.addButton = addButton;
        this.emptyText = emptyText;
        this.list = list;
        this.loading = loading;
        this.sendButton = sendButton;
    }
    @NonNull
    public static ProductsListBinding inflate(@NonNull LayoutInflater inflater,
                                              @NonNull ViewGroup parent,
                                              boolean attachToParent) {
        // parent supplies layout params for the new root even though attaching is handled
        // separately on the next line.
        View root = inflater.inflate(R.layout.products_list, parent, false);
        // The view joins parent before the lookups run, so a later failure leaves it attached.
        if (attachToParent) parent.addView(root);
        // The field names differ from the layout ids, for example emptyText comes from
        // productsEmptyView, so the error message names the layout id, not the field.
        int id;
        missingId: {
            id = R.id.addOwnerProductFab;
            FloatingActionButton addButton = root.findViewById(id);
            if (addButton == null) break missingId;

            id = R.id.productsEmptyView;
            TextView emptyText = root.findViewById(id);
            if (emptyText == null) break missingId;

            id = R.id.productsList;
            RecyclerView list = root.findViewById(id);
            if (list == null) break missingId;

            id = R.id.productsLoading;
            ProgressBar loading = root.findViewById(id);
            if (loading == null) break missingId;

            id = R.id.sendOrder;
            FloatingActionButton sendButton = root.findViewById(id);
            if (sendButton == null) break missingId;

            // The cast assumes the layout's top view is a FrameLayout; another root type throws
            // ClassCastException here.
            return new ProductsListBinding((FrameLayout) root, addButton, emptyText,
                    list, loading, sendButton);
        }
        // For example, if only sendOrder is missing, the first four lookups succeed, id holds
        // R.id.sendOrder, and the message ends in id/sendOrder.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
