/*
 * Shows every UserRole constant in a spinner, replacing the toString() text that ArrayAdapter
 * writes into each row with the role's display name, in both the closed spinner and its dropdown.
 */
package app.ui.bookings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenvatec.shopsqueue.R;
import com.zenvatec.shopsqueue.model.UserRole;

import java.util.Objects;

/**
 * Spinner adapter for the {@link UserRole} enum.
 */
public class RoleSpinnerAdapter extends ArrayAdapter<UserRole> {

    public RoleSpinnerAdapter(Context context) {
        // Items follow enum declaration order; given only a layout id, ArrayAdapter needs that
        // layout's root to be a TextView, which the casts below rely on.
        super(context, R.layout.support_simple_spinner_dropdown_item, UserRole.values());
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        UserRole role = Objects.requireNonNull(getItem(position));
        view.setText(role.getDisplayName());
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        UserRole role = Objects.requireNonNull(getItem(position));
        view.setText(role.getDisplayName());
        return view;
    }
}
