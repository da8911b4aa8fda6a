/*
 * Shows bookings as cards holding the booking user's name and the creation time as hours and
 * minutes. onCreateViewHolder inflates the card layout and wraps its child views in a CardBinding
 * kept by BookingViewHolder. onBindViewHolder first lets the base class attach the item tag and
 * click handler, then fills the text views from the differ's current list.
 */
package app.ui.bookings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CardBinding;

import com.google.android.material.card.MaterialCardView;
import com.zenvatec.shopsqueue.R;
import com.zenvatec.shopsqueue.api.dto.Booking;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class BookingListAdapter extends BaseListAdapter<Booking, RecyclerView.ViewHolder> {
    /**
     * The pattern and the default locale are fixed when the adapter is built; a createdAt at
     * 14:05:37 renders as "14:05", with the seconds and the day dropped.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        // The cast holds because onCreateViewHolder either returns a BookingViewHolder or throws.
        var holder = (BookingViewHolder) viewHolder;
        var booking = differ.getCurrentList().get(position);
        var binding = holder.binding;
        var ctx = binding.root.getContext();

        binding.bookingItemUserName.setText(booking.getUser().getName());

        // The formatted time is the format argument of the booking_item_created_at_date resource,
        // so that resource decides the words around it.
        var date = ctx.getString(
                R.string.booking_item_created_at_date,
                dateFormat.format(booking.getCreatedAt())
        );
        binding.bookingItemDate.setText(date);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.owner_booking_item, parent, false);
        // Look up every child view, remembering which one is being searched
        int missingId = R.id.bookingItemDate;
        // missingId is moved forward before each lookup, so when a findViewById returns null it
        // names exactly that view; e.g. if date and icon are found but userName is not, the
        // message names bookingItemUserName.
        TextView date = view.findViewById(R.id.bookingItemDate);
        if (date != null) {
            missingId = R.id.bookingItemIcon;
            ImageView icon = view.findViewById(R.id.bookingItemIcon);
            if (icon != null) {
                missingId = R.id.bookingItemUserName;
                TextView userName = view.findViewById(R.id.bookingItemUserName);
                if (userName != null) {
                    return new BookingViewHolder(
                            new CardBinding((MaterialCardView) view, date, icon, userName));
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the numeric id into its full
        // resource name for the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static class BookingViewHolder extends RecyclerView.ViewHolder {
        public final CardBinding binding;

        public BookingViewHolder(CardBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
