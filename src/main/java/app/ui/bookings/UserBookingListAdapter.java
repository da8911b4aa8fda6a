/*
 * Shows the user's bookings and shopping lists in one RecyclerView, taking each item from getItem
 * of BaseListAdapter. getItemViewType sorts each item into type 1 or 2 and rejects any other kind.
 * onCreateViewHolder builds a HeaderBinding over the shared layout, and onBindViewHolder fills the
 * same four views with booking text or list text. When deleteListener is set, a row can open a
 * popup delete menu, and the chosen menu item goes to that listener together with the item at the
 * row's current position.
 */
package app.ui.bookings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.widget.PopupMenu;

import app.ui.binding.HeaderBinding;
import app.api.model.Identifiable;

import com.zenvatec.shopsqueue.R;
import com.zenvatec.shopsqueue.api.dto.BookingWithCount;
import com.zenvatec.shopsqueue.api.dto.ShoppingList;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Adapter for a mixed list of bookings and shopping lists. Both kinds share one item layout and
 * one view holder.
 */
public class UserBookingListAdapter extends BaseListAdapter {

    /**
     * Shows only the time of day, in 24-hour form, using the locale current when the adapter is
     * built. SimpleDateFormat is not thread-safe, so keep this instance to the binding thread.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * Receives the chosen menu item and the row's item. While it is null, no row shows the menu
     * icon or opens a menu.
     */
    public OnMenuItemClickListener<Identifiable> deleteListener;

    /**
     * Any item that is not a BookingWithCount or a ShoppingList throws here, before a view is ever
     * created for it.
     */
    @Override
    public int getItemViewType(int position) {
        // Types 1 and 2 only let RecyclerView keep separate pools of recycled views, since both
        // types get the same holder class.
        Identifiable item = getItem(position);
        if (item instanceof BookingWithCount) {
            return 1;
        } else if (item instanceof ShoppingList) {
            return 2;
        } else {
            throw new RuntimeException("Invalid object provided of type " + item.getClass().getName());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder returns a BookingViewHolder for every view
        // type.
        BookingViewHolder holder = (BookingViewHolder) viewHolder;
        // Runs before the views are filled, so whatever the base class does on bind happens first.
        super.onBindViewHolder(viewHolder, position);

        Identifiable item = getItem(position);
        if (item instanceof BookingWithCount) {
            BookingWithCount booking = (BookingWithCount) item;
            // The context comes from the row's view, so string and plural lookups use that view's
            // resources.
            Context context = holder.binding.root.getContext();
            holder.binding.bookingShopName.setText(booking.getShop().getName());
            // The time is formatted first and then placed into the resource's placeholder. A
            // booking created at half past nine in the morning passes "09:30".
            String createdAt = context.getString(
                    R.string.booking_item_created_at_date,
                    timeFormat.format(booking.getCreatedAt())
            );
            holder.binding.bookingCreatedAtDate.setText(createdAt);
            // A count of zero gets its own message instead of the plural form.
            if (booking.getQueueCount() == 0) {
                holder.binding.bookingQueueCount.setText(R.string.user_your_turn_message);
            } else {
                // Plural text for the queue count
                String countdownDisplay = context.getResources().getQuantityString(
                        R.plurals.user_booking_queue_count, booking.getQueueCount(), booking.getQueueCount()
                );
                // countdownDisplay was built with the count used twice, once to choose the plural
                // form and once to fill its placeholder, so a count of 3 shows 3 in the form the
                // locale uses for that number.
                holder.binding.bookingQueueCount.setText(countdownDisplay);
            }
        } else if (item instanceof ShoppingList) {
            ShoppingList shoppingList = (ShoppingList) item;
            Context context = holder.binding.root.getContext();
            holder.binding.bookingShopName.setText(shoppingList.getShop().getName());
            // Only the number of products is shown, not their names.
            int productsCount = shoppingList.getProducts().size();

            String createdAtFormatted = timeFormat.format(shoppingList.getCreatedAt());
            // The argument order, product count then time, must match the placeholders in this
            // string resource.
            String createdAt = context.getString(
                    R.string.shopping_order_created_at_date,
                    productsCount,
                    createdAtFormatted
            );
            holder.binding.bookingCreatedAtDate.setText(createdAt);
            // The ready flag chooses between two fixed messages. The same flag also hides the menu
            // below.
            if (shoppingList.isReady()) {
                holder.binding.bookingQueueCount.setText(R.string.shopping_order_ready);
            } else {
                holder.binding.bookingQueueCount.setText(R.string.shopping_order_not_ready);
            }
        }

        // A shopping list that is ready gets no menu. Everything else gets one only when a delete
        // listener is set.
        if (deleteListener != null
                && !(item instanceof ShoppingList && ((ShoppingList) item).isReady())) {
            // One listener serves both the icon and the whole row, and the menu is anchored to the
            // icon either way.
            View.OnClickListener popupTrigger = (v) -> showDeleteMenu(holder, v);
            holder.binding.bookingItemMenu.setVisibility(View.VISIBLE);

            holder.binding.bookingItemMenu.setOnClickListener(popupTrigger);
            // Tapping anywhere on the row opens the same menu as the menu icon.
            holder.binding.root.setOnClickListener(popupTrigger);
        } else {
            // A recycled holder may have shown the icon for an earlier item, so the icon is hidden
            // explicitly here.
            holder.binding.bookingItemMenu.setVisibility(View.GONE);
        }
    }

    /**
     * viewType is ignored, because both item kinds inflate the same layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating from the parent's context gives the item the parent's theme.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View itemView = inflater.inflate(R.layout.user_booking_item, parent, false);
        // Look up every view of the item, reporting the first missing one
        int missingId = R.id.bookingCreatedAtDate;
        // missingId always names the view being looked up at that moment, so when a lookup returns
        // null the nested checks fall through with that id. If the menu icon is absent, for
        // example, the message names bookingItemMenu.
        TextView dateView = itemView.findViewById(R.id.bookingCreatedAtDate);
        if (dateView != null) {
            missingId = R.id.bookingItemMenu;
            ImageView menuView = itemView.findViewById(R.id.bookingItemMenu);
            if (menuView != null) {
                missingId = R.id.bookingQueueCount;
                TextView queueCountView = itemView.findViewById(R.id.bookingQueueCount);
                if (queueCountView != null) {
                    missingId = R.id.bookingShopName;
                    TextView shopNameView = itemView.findViewById(R.id.bookingShopName);
                    if (shopNameView != null) {
                        // The root is cast to ConstraintLayout, so the layout's top view must be
                        // one.
                        HeaderBinding binding = new HeaderBinding(
                                (ConstraintLayout) itemView, shopNameView, menuView, queueCountView, dateView);
                        return new BookingViewHolder(binding);
                    }
                }
            }
        }
        // getResourceName turns the id into its package:type/name text for the exception message.
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void showDeleteMenu(BookingViewHolder holder, View v) {
        // The popup uses the menu icon's context and is anchored to the icon, even when the row
        // itself was tapped.
        PopupMenu menu = new PopupMenu(holder.binding.bookingItemMenu.getContext(), holder.binding.bookingItemMenu);
        // The chosen item from list_popup_delete_menu is passed to deleteListener unchanged.
        menu.inflate(R.menu.list_popup_delete_menu);
        menu.setOnMenuItemClickListener(item -> {
            // The position is read inside the listener, at click time, rather than captured when
            // the menu is built.
            int position = holder.getAdapterPosition();
            // A row removed while its menu was open has no item left to act on.
            if (position == RecyclerView.NO_POSITION)
                return true;
            // deleteListener was non-null when the menu was bound. It is not checked again here.
            deleteListener.onMenuItemClick(item, getItem(position));
            return true;
        });
        menu.show();
    }

    /**
     * Holds the HeaderBinding, so binding reaches the four item views without further lookups.
     */
    public static class BookingViewHolder extends RecyclerView.ViewHolder {
        public final HeaderBinding binding;

        public BookingViewHolder(HeaderBinding binding) {
            // The binding's root becomes the holder's itemView.
            super(binding.root);
            this.binding = binding;
        }
    }
}
