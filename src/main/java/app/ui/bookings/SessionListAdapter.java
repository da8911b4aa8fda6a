/*
 * Lists login sessions with their id, login date, last-usage date and a marker on the current
 * session. Creation inflates session_item and gathers four child views into a ProductRowBinding
 * kept by SessionViewHolder. Binding casts the holder back, lets the base class attach the item
 * tag and click handler, then formats both dates with the shared dateFormat and inserts them into
 * string resources.
 */
package app.ui.bookings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ProductRowBinding;

import com.zenvatec.shopsqueue.R;
import com.zenvatec.shopsqueue.api.dto.Session;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class SessionListAdapter extends BaseListAdapter<Session, RecyclerView.ViewHolder> {
    /**
     * Day and month are two zero-padded digits, the year four digits, then a 24-hour time, so 9:07
     * in the morning ends in "09:07". The field is public and not final; replacing it changes only
     * rows bound afterwards, since text already shown is not refreshed.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        var holder = (SessionViewHolder) viewHolder;
        super.onBindViewHolder(holder, position);
        var ctx = holder.itemView.getContext();
        var session = differ.getCurrentList().get(position);
        var lastUsageStr = dateFormat.format(session.getLastUsageDate());
        var loginDateStr = dateFormat.format(session.getLoginDate());

        // Each value is passed as a format argument, so the string resources supply the labels
        // around the id and the two dates.
        holder.binding.sessionId.setText(ctx.getString(R.string.session_id_title, session.getId()));
        holder.binding.sessionLastUsageDate.setText(ctx.getString(R.string.session_last_usage, lastUsageStr));
        holder.binding.sessionLoginDate.setText(ctx.getString(R.string.session_login_date, loginDateStr));

        // Visibility is set in both cases because holders are recycled; a row once bound to the
        // current session would otherwise keep its marker when reused for another session.
        int visibility = session.isCurrentSession() ? View.VISIBLE : View.GONE;
        holder.binding.sessionIsCurrent.setVisibility(visibility);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.session_item, parent, false);
        // Look up every child view, remembering which one is being searched
        int missingId = R.id.sessionId;
        // missingId tracks the view being searched, so the exception below names the first of the
        // four views the layout lacks.
        TextView sessionId = view.findViewById(R.id.sessionId);
        if (sessionId != null) {
            missingId = R.id.sessionIsCurrent;
            TextView isCurrent = view.findViewById(R.id.sessionIsCurrent);
            if (isCurrent != null) {
                missingId = R.id.sessionLastUsageDate;
                TextView lastUsageDate = view.findViewById(R.id.sessionLastUsageDate);
                if (lastUsageDate != null) {
                    missingId = R.id.sessionLoginDate;
                    TextView loginDate = view.findViewById(R.id.sessionLoginDate);
                    if (loginDate != null) {
                        return new SessionViewHolder(
                                new ProductRowBinding((ConstraintLayout) view, sessionId, isCurrent, lastUsageDate, loginDate));
                    }
                }
            }
        }
        // Reached only when a lookup failed; the numeric id becomes its resource name in the
        // message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Keeps the binding so each bind reuses the views found once at creation instead of searching
     * the layout again.
     */
    public static class SessionViewHolder extends RecyclerView.ViewHolder {
        public ProductRowBinding binding;

        public SessionViewHolder(ProductRowBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
