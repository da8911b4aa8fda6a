/*
 * Shows shopping lists as cards with the owner's name, a product count, the total, one line per
 * product and a ready or to-do status label. The first onCreateViewHolder call resolves four theme
 * colours into fields that later binds read to tint the status. Creation then gathers five child
 * views into an ItemCardBinding. Binding casts the holder, lets the base class attach the tag and
 * click handler, and fills the card from the differ's current list.
 */
package app.ui.bookings;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.location.util.MapUtils;

import app.ui.binding.ItemCardBinding;

import com.google.android.material.card.MaterialCardView;
import com.zenvatec.shopsqueue.R;
import com.zenvatec.shopsqueue.api.dto.Product;
import com.zenvatec.shopsqueue.api.dto.ShoppingList;

public class ShoppingListAdapter extends BaseListAdapter<ShoppingList, RecyclerView.ViewHolder> {
    /**
     * These stay 0 until onCreateViewHolder resolves them; since a holder is created before it is
     * bound, every bind sees the resolved values.
     */
    public int primaryColor;
    public int onPrimaryColor;
    public int errorColor;
    public int onErrorColor;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        var holder = (ShoppingListViewHolder) viewHolder;
        super.onBindViewHolder(holder, position);
        var context = holder.itemView.getContext();
        var list = differ.getCurrentList().get(position);

        holder.binding.shoppingListUserName.setText(list.getUserName());
        // The product count is passed twice: once to pick the plural form, once as the number
        // shown; e.g. 1 product takes the singular form in English.
        var itemsCount = context.getResources().getQuantityString(
                R.plurals.products_count_label,
                list.getProducts().size(), list.getProducts().size()
        );
        holder.binding.shoppingListItemsCount.setText(itemsCount);
        holder.binding.shoppingListTotal.setText(context.getString(R.string.total_price_label, list.getTotal()));

        var products = new StringBuilder();
        // n only records whether a product has been written yet: the first product gets no leading
        // newline and each later one gets one, so products A and B give "- A (price)", a line
        // break, then "- B (price)"; an empty list leaves the text empty.
        int n = 0;
        for (Product product : list.getProducts()) {
            if (n == 0)
                n = '\n';
            else
                products.append('\n');
            // Each price goes through price_label, the same resource ProductListAdapter uses for a
            // product's price.
            var price = context.getString(R.string.price_label, product.getPrice());
            products.append("- ").append(product.getName()).append(" (").append(price).append(")");
        }
        holder.binding.shoppingListProductsList.setText(products.toString());
        holder.binding.shoppingListStatus.setText(
                list.isReady() ? R.string.shopping_list_status_ready : R.string.shopping_list_status_to_do
        );

        final var status = holder.binding.shoppingListStatus;
        // Both branches set the tint and the text colour, because a recycled holder would
        // otherwise keep the previous list's status colours.
        if (list.isReady()) {
            status.setBackgroundTintList(ColorStateList.valueOf(primaryColor));
            status.setTextColor(onPrimaryColor);
        } else {
            status.setBackgroundTintList(ColorStateList.valueOf(errorColor));
            status.setTextColor(onErrorColor);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        var ctx = parent.getContext();
        // errorColor doubles as the "already resolved" flag, so all four colours come from the
        // theme of the first parent's context and are reused for every later holder; if colorError
        // resolves to 0, the lookup repeats on each creation.
        if (errorColor == 0) {
            errorColor = MapUtils.resolveThemeAttribute(ctx, R.attr.colorError);
            onErrorColor = MapUtils.resolveThemeAttribute(ctx, R.attr.colorOnError);
            primaryColor = MapUtils.resolveThemeAttribute(ctx, R.attr.colorPrimary);
            onPrimaryColor = MapUtils.resolveThemeAttribute(ctx, R.attr.colorOnPrimary);
        }

        View view = LayoutInflater.from(ctx).inflate(R.layout.owner_orders_item, parent, false);
        // Look up every child view, remembering which one is being searched
        int missingId = R.id.shoppingListItemsCount;
        // missingId is moved forward before each lookup, so the exception below names the first of
        // the five views the layout lacks.
        TextView itemsCount = view.findViewById(R.id.shoppingListItemsCount);
        if (itemsCount != null) {
            missingId = R.id.shoppingListProductsList;
            TextView productsList = view.findViewById(R.id.shoppingListProductsList);
            if (productsList != null) {
                missingId = R.id.shoppingListStatus;
                TextView status = view.findViewById(R.id.shoppingListStatus);
                if (status != null) {
                    missingId = R.id.shoppingListTotal;
                    TextView total = view.findViewById(R.id.shoppingListTotal);
                    if (total != null) {
                        missingId = R.id.shoppingListUserName;
                        TextView userName = view.findViewById(R.id.shoppingListUserName);
                        if (userName != null) {
                            return new ShoppingListViewHolder(
                                    new ItemCardBinding((MaterialCardView) view, itemsCount, productsList, status, total, userName));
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

    /**
     * Keeps the binding so each bind reuses the five views found at creation.
     */
    public static class ShoppingListViewHolder extends RecyclerView.ViewHolder {
        public ItemCardBinding binding;

        public ShoppingListViewHolder(ItemCardBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
