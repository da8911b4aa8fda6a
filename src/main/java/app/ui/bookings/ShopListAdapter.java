/*
 * Lists shops with their name, address, a pluralised queue count and an optional delete menu.
 * Creation inflates admin_shop_item and gathers four child views into a ProfileHeaderBinding kept
 * by ShopViewHolder. Binding fills the text from the differ's current list and shows the menu icon
 * only when deleteListener is set. Tapping the icon opens a popup whose item click hands the
 * chosen menu item and the shop at the holder's current position to that listener.
 */
package app.ui.bookings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.widget.PopupMenu;

import app.ui.binding.ProfileHeaderBinding;

import com.zenvatec.shopsqueue.R;
import com.zenvatec.shopsqueue.api.dto.Shop;

public class ShopListAdapter extends BaseListAdapter<Shop, RecyclerView.ViewHolder> {
    /**
     * Read at bind time: while null the menu icon is hidden, and setting it later only affects
     * rows bound after that.
     */
    public OnMenuItemClickListener<Shop> deleteListener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        var holder = (ShopViewHolder) viewHolder;
        super.onBindViewHolder(holder, position);

        var shop = differ.getCurrentList().get(position);
        // The address goes in shopItemAddress and the shop name in shopItemName.
        holder.binding.shopItemAddress.setText(shop.getAddress());
        holder.binding.shopItemName.setText(shop.getName());

        // The count is passed twice: the first picks the plural form for the locale, the second
        // fills the number into it; in English a count of 1 takes the singular form and 0 or 3 the
        // plural one.
        var queueCount = holder.binding.root.getContext().getResources()
                .getQuantityString(
                        R.plurals.shop_queue_count,
                        shop.getCount(), shop.getCount()
                );
        holder.binding.shopItemQueueCount.setText(queueCount);

        // Both branches set visibility because holders are recycled and would otherwise keep the
        // previous row's state; the click listener is replaced on each bind so it refers to this
        // holder.
        if (deleteListener == null) {
            // Don't show the delete menu if there's no listener
            holder.binding.userItemMenu.setVisibility(View.GONE);
        } else {
            holder.binding.userItemMenu.setVisibility(View.VISIBLE);
            holder.binding.userItemMenu.setOnClickListener(v -> showPopupMenu(holder, v));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.admin_shop_item, parent, false);
        // Look up every child view, remembering which one is being searched
        int missingId = R.id.shopItemAddress;
        // missingId is moved forward before each lookup, so the exception below names the first of
        // the four views the layout lacks.
        TextView address = view.findViewById(R.id.shopItemAddress);
        if (address != null) {
            missingId = R.id.shopItemName;
            TextView name = view.findViewById(R.id.shopItemName);
            if (name != null) {
                missingId = R.id.shopItemQueueCount;
                TextView queueCount = view.findViewById(R.id.shopItemQueueCount);
                if (queueCount != null) {
                    missingId = R.id.userItemMenu;
                    ImageView menu = view.findViewById(R.id.userItemMenu);
                    if (menu != null) {
                        return new ShopViewHolder(
                                new ProfileHeaderBinding((ConstraintLayout) view, address, name, queueCount, menu));
                    }
                }
            }
        }
        // Reached only when a lookup failed; the numeric id becomes its resource name in the
        // message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void showPopupMenu(ShopViewHolder holder, View v) {
        var menu = new PopupMenu(v.getContext(), v);
        menu.inflate(R.menu.list_popup_delete_menu);
        menu.setOnMenuItemClickListener(item -> {
            // The position is read when the menu item is clicked, not when the popup opened, so if
            // the list changed in between, the listener gets whichever shop now sits at this
            // holder's position.
            var index = holder.getAdapterPosition();
            var element = getItem(index);
            deleteListener.onMenuItemClick(item, element);
            return true;
        });
        menu.show();
    }

    public static class ShopViewHolder extends RecyclerView.ViewHolder {
        public final ProfileHeaderBinding binding;

        public ShopViewHolder(ProfileHeaderBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
