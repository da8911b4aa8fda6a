package app.ui.bookings;

import android.view.MenuItem;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;

import app.ui.callbacks.listeners.ValueConsumer;
import app.api.model.Identifiable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Base class for the list adapters.
 * It uses a {@link AsyncListDiffer} to diff the sets of items.
 */
public abstract class BaseListAdapter<T extends Identifiable, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Called with the bound item when a row is clicked; while null, clicks do nothing.
     */
    public ValueConsumer<T> clickListener;

    public final AsyncListDiffer<T> differ = new AsyncListDiffer<>(
            this,
            new DiffUtil.ItemCallback<T>() {
                @Override
                public boolean areItemsTheSame(@NonNull T oldItem, @NonNull T newItem) {
                    return oldItem.getId() == newItem.getId();
                }

                @Override
                public boolean areContentsTheSame(@NonNull T oldItem, @NonNull T newItem) {
                    return oldItem.equals(newItem);
                }
            }
    );

    @Override
    public int getItemCount() {
        // Counts the same list that the bind methods index, so positions stay in range.
        return differ.getCurrentList().size();
    }

    @CallSuper
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // The item goes in the view tag so the click handler reads what this recycled view shows
        // now.
        holder.itemView.setTag(differ.getCurrentList().get(position));
        holder.itemView.setOnClickListener(v -> {
            var tag = (T) v.getTag();
            if (clickListener != null)
                clickListener.accept(tag);
        });
    }

    public T getItem(int position) {
        return differ.getCurrentList().get(position);
    }

    public void submitList(List<T> list) {
        // Null is treated as an empty list.
        if (list == null) list = Collections.emptyList();
        // Hand the new list to the differ, replacing the current one
        // Passing the same instance again does nothing, so a list changed in place is not redrawn;
        // submit a new list instead.
        differ.submitList(list);
    }

    public void submitCollection(Collection<T> collection) {
        // The copy makes a new instance on every call, so the identity check in submitList always
        // lets it through.
        submitList(new ArrayList<>(collection));
    }

    /**
     * Listener for clicks on an item of the popup menu.
     */
    public interface OnMenuItemClickListener<T> {
        void onMenuItemClick(MenuItem menuItem, T element);
    }
}
