/*
 * Lists users with their full name, email, a role icon, a role label and an optional delete menu.
 * Creation inflates admin_users_item and gathers five child views into an OrderItemBinding kept by
 * UserViewHolder. Binding fills the views from the differ's current list and shows the menu icon
 * only when deleteListener is set. Choosing a popup item passes that item and the user at the
 * holder's current position to the listener.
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

import app.ui.binding.OrderItemBinding;

import com.zenvatec.shopsqueue.R;
import com.zenvatec.shopsqueue.api.dto.User;
import com.zenvatec.shopsqueue.api.dto.UserDetails;

public class UserListAdapter extends BaseListAdapter<UserDetails, RecyclerView.ViewHolder> {
    /**
     * Read at bind time: while null the menu icon is hidden, and setting it later only affects
     * rows bound after that.
     */
    public BaseListAdapter.OnMenuItemClickListener<UserDetails> deleteListener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        var holder = (UserViewHolder) viewHolder;
        super.onBindViewHolder(holder, position);

        // The item is read through User's accessors; the icon and the label both come from the
        // role, and getIcon supplies the drawable resource id that setImageResource expects.
        var user = (User) differ.getCurrentList().get(position);
        holder.binding.userItemName.setText(user.getFullName());
        holder.binding.userItemEmail.setText(user.getEmail());
        holder.binding.userItemIcon.setImageResource(user.getRole().getIcon());
        holder.binding.userItemRole.setText(user.getRole().getDisplayName());

        // Both branches set visibility because holders are recycled; the click listener is
        // replaced on each bind so it refers to this holder.
        if (deleteListener == null) {
            holder.binding.userItemMenu.setVisibility(View.GONE);
        } else {
            holder.binding.userItemMenu.setVisibility(View.VISIBLE);
            holder.binding.userItemMenu.setOnClickListener(v -> showPopupMenu(holder, v));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.admin_users_item, parent, false);
        // Look up every child view, remembering which one is being searched
        int missingId = R.id.userItemEmail;
        // missingId is moved forward before each lookup, so the exception below names the first of
        // the five views the layout lacks; e.g. with email and icon present but no menu view, it
        // names userItemMenu.
        TextView email = view.findViewById(R.id.userItemEmail);
        if (email != null) {
            missingId = R.id.userItemIcon;
            ImageView icon = view.findViewById(R.id.userItemIcon);
            if (icon != null) {
                missingId = R.id.userItemMenu;
                ImageView menu = view.findViewById(R.id.userItemMenu);
                if (menu != null) {
                    missingId = R.id.userItemName;
                    TextView name = view.findViewById(R.id.userItemName);
                    if (name != null) {
                        missingId = R.id.userItemRole;
                        TextView role = view.findViewById(R.id.userItemRole);
                        if (role != null) {
                            return new UserViewHolder(
                                    new OrderItemBinding((ConstraintLayout) view, email, icon, menu, name, role));
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; the numeric id becomes its resource name in the
        // message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void showPopupMenu(UserViewHolder holder, View v) {
        var menu = new PopupMenu(v.getContext(), v);
        menu.inflate(R.menu.list_popup_delete_menu);
        menu.setOnMenuItemClickListener(item -> {
            // The position is read when the menu item is clicked, not when the popup opened, so
            // the listener gets whichever user now sits at this holder's position in the differ's
            // current list.
            var element = getItem(holder.getAdapterPosition());
            deleteListener.onMenuItemClick(item, element);
            return true;
        });
        menu.show();
    }

    /**
     * Keeps the binding so each bind reuses the views found once at creation.
     */
    public static class UserViewHolder extends RecyclerView.ViewHolder {
        public final OrderItemBinding binding;

        public UserViewHolder(OrderItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
