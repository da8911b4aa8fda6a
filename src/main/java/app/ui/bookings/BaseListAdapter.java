package app.ui.bookings;

import android.view.MenuItem;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import b.s.d.d_2;
import b.s.d.e_2;

import app.ui.callbacks.listeners.ValueConsumer;
import app.api.model.Identifiable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Base class for the list adapters.
 * It uses a {@link e_2} to diff the sets of items.
 */
public abstract class BaseListAdapter<T extends Identifiable, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Called with the bound item when a row is clicked; while null, clicks do nothing.
     */
    public ValueConsumer<T> clickListener;

    public final e_2<T> differ = new e_2<>(
            this,
            new b.s.d.q.d_2<T>() {

            }
    );

    @Override
    public int getItemCount() {
        // Counts the same list that the bind methods index, so positions stay in range.
        return differ.f.size();
    }

    @CallSuper
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // The item goes in the view tag so the click handler reads what this recycled view shows
        // now.
        holder.itemView.setTag(differ.f.get(position));
        holder.itemView.setOnClickListener(v -> {
            var tag = (T) v.getTag();
            if (clickListener != null)
                clickListener.accept(tag);
        });
    }

    public T getItem(int position) {
        return differ.f.get(position);
    }

    public void submitList(List<T> list) {
        // Null is treated as an empty list.
        if (list == null) list = Collections.emptyList();
        // Hand the new list to the differ, replacing the current one
        int generation = ++differ.g;
        List<T> oldList = differ.e;
        // Passing the same instance again does nothing, so a list changed in place is not redrawn;
        // submit a new list instead.
        if (list != oldList) {
            List<T> previousList = differ.f;
            if (list == null) {
                int size = oldList.size();
                differ.e = null;
                differ.f = Collections.emptyList();
                differ.a.a(0, size);
            } else {
                // With a previous list present, the job is handed to execute() and the method
                // returns, so the lines below run only for the first list.
                if (oldList != null) {
                    differ.b_4.b.execute(new d_2(differ, oldList, list, generation, null));
                    return;
                }
                differ.e = list;
                differ.f = Collections.unmodifiableList(list);
                differ.a.b(0, list.size());
            }
            differ.a(previousList, null);
        }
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
