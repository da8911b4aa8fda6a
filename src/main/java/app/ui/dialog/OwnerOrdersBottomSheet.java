/*
 * Shows one order in a bottom sheet. onCreateView inflates the sheet and wraps its four text views
 * in an InfoRowBinding. onViewCreated, which the fragment lifecycle runs after onCreateView, then
 * reads the order from the fragment arguments and fills those views.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.binding.InfoRowBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvatec.shopsqueue.R;
import com.zenvatec.shopsqueue.api.dto.Product;
import com.zenvatec.shopsqueue.api.dto.ShoppingList;

/**
 * Sheet with one order of the owner's shop: who sent it, its products, total and state.
 */
public class OwnerOrdersBottomSheet extends BottomSheetDialogFragment {
    public InfoRowBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.owner_orders_bottom_sheet, container, false);
        // The views are found without null checks and the root is cast to LinearLayout, so the
        // layout must have a LinearLayout root and all four ids.
        binding = new InfoRowBinding((LinearLayout) view, view.findViewById(R.id.orderUserName),
                view.findViewById(R.id.orderProducts), view.findViewById(R.id.orderTotal),
                view.findViewById(R.id.orderStatus));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        OwnerOrdersBottomSheetArgs args = new OwnerOrdersBottomSheetArgs();
        // requireArguments throws IllegalStateException when the sheet was shown without
        // arguments. The serialized order is copied into the args map so that getShoppingList can
        // read it.
        args.arguments.put("shoppingList", requireArguments().getSerializable("shoppingList"));
        ShoppingList shoppingList = args.getShoppingList();

        StringBuilder products = new StringBuilder();
        // Builds one line per product, EAN then two spaces then name, with a newline only between
        // lines. Two products give "EAN1  Name1\nEAN2  Name2", and no products give empty text.
        for (Product product : shoppingList.getProducts()) {
            if (products.length() > 0)
                products.append('\n');
            products.append(product.getEan()).append("  ").append(product.getName());
        }
        binding.orderUserName.setText(shoppingList.getUserName());
        binding.orderProducts.setText(products);
        // The total is formatted into the placeholder of total_price_label.
        binding.orderTotal.setText(getString(R.string.total_price_label, shoppingList.getTotal()));
        binding.orderStatus.setText(shoppingList.isReady()
                ? R.string.shopping_list_status_ready : R.string.shopping_list_status_to_do);
    }
}
