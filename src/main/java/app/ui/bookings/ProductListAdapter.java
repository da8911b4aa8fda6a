package app.ui.bookings;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.widget.PopupMenu;

import app.location.util.MapUtils;

import app.ui.binding.ItemRowBinding;

import com.zenvatec.shopsqueue.R;
import com.zenvatec.shopsqueue.api.dto.Product;

import java.util.Set;

/**
 * Adapter to display a list of {@link Product}s.
 * It's possible to set {@link ProductListAdapter#deleteListener} to show a menu containing a delete operation.
 * When this is <code>null</code>, the menu won't show up.
 */
public class ProductListAdapter extends BaseListAdapter<Product, RecyclerView.ViewHolder> {
    /**
     * Listener to invoke when an user requests to remove an item from this list.
     * When this is <code>null</code>, the menu won't show up.
     */
    public OnMenuItemClickListener<Product> deleteListener;
    /**
     * Highlight selected products in this list using their IDs.
     */
    public Set<Integer> selectedIds;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        var holder = (ProductViewHolder) viewHolder;
        super.onBindViewHolder(holder, position);

        var product = differ.getCurrentList().get(position);
        // The EAN goes in the title and the name in the subtitle.
        holder.binding.productEan.setText(product.getEan());
        holder.binding.productName.setText(product.getName());

        var price = holder.itemView.getContext().getString(R.string.price_label, product.getPrice());
        holder.binding.productPrice.setText(price);

        // Highlight if this is one of the selected items
        var isSelected = selectedIds != null && selectedIds.contains(product.getId());
        // The item view's context must be an Activity, or this cast throws ClassCastException.
        var actContext = (Activity) holder.itemView.getContext();
        // Color 0 is transparent, which clears the highlight a recycled row may still carry.
        var bgColor = isSelected ? MapUtils.resolveThemeAttribute(actContext, R.attr.colorPrimaryVariant) : 0;
        holder.binding.root.setBackgroundColor(bgColor);

        if (deleteListener == null) {
            // Don't show the delete menu if there's no listener
            holder.binding.productMenu.setVisibility(View.GONE);
        } else {
            holder.binding.productMenu.setVisibility(View.VISIBLE);
            // The listener is set again on every bind, so it always captures the current holder.
            holder.binding.productMenu.setOnClickListener(v -> showPopupMenu(holder, v));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_list_item, parent, false);
        // Look up every child view, remembering which one is being searched
        int missingId = R.id.productEan;
        TextView ean = view.findViewById(R.id.productEan);
        if (ean != null) {
            missingId = R.id.productMenu;
            ImageView menu = view.findViewById(R.id.productMenu);
            if (menu != null) {
                missingId = R.id.productName;
                TextView name = view.findViewById(R.id.productName);
                if (name != null) {
                    missingId = R.id.productPrice;
                    TextView price = view.findViewById(R.id.productPrice);
                    if (price != null) {
                        // The root view must be a ConstraintLayout, or the cast throws.
                        return new ProductViewHolder(
                                new ItemRowBinding((ConstraintLayout) view, ean, menu, name, price));
                    }
                }
            }
        }
        // The message names the first ID whose lookup returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void showPopupMenu(ProductViewHolder holder, View v) {
        var menu = new PopupMenu(v.getContext(), v);
        menu.inflate(R.menu.list_popup_delete_menu);
        // The position is read when the entry is clicked, so the item matches the list at that
        // moment.
        menu.setOnMenuItemClickListener(item -> {
            var index = holder.getAdapterPosition();
            deleteListener.onMenuItemClick(item, getItem(index));
            return true;
        });
        menu.show();
    }

    public void setSelectedIds(Set<Integer> selectedIds) {
        // The set is kept by reference. Changing it later does not redraw anything until this
        // method is called again.
        this.selectedIds = selectedIds;
        // Refresh the whole list with the new selection
        notifyDataSetChanged();
    }

    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        public ItemRowBinding binding;

        public ProductViewHolder(ItemRowBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
