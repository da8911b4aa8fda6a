/*
 * Lists the products of the owner's shop and lets the owner open, add or delete them.
 * onViewCreated sets up the adapter, gets a fragment-scoped ProductsViewModel, starts loadProducts
 * and observes its Resource stream through onProductsStateChanged. Tapping a product opens the
 * edit screen with that product's id, and the add button opens it without an id. A delete action
 * goes through a confirm dialog, and its result arrives in onActivityResult under request code 1.
 * There the delete request is sent, and the list is reloaded on success.
 */
package com.zenvatec.shopsqueue.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.location.util.MapUtils;
import app.api.ApiCall;
import app.ui.binding.ProductsListBinding;
import app.ui.bookings.ProductListAdapter;
import app.ui.dialog.ConfirmDialogFragment;
import app.ui.dialog.ErrorDialogFragment;
import app.nav.args.ActionOwnerProductsFragmentToOwnerProductEditFragment;
import app.nav.args.BaseBindingFragment;
import app.ui.events.Resource;
import app.viewmodel.ProductsViewModel;
import app.viewmodel.ViewModelFactory;
import com.zenvatec.shopsqueue.R;
import com.zenvatec.shopsqueue.ShopsQueueApplication;
import com.zenvatec.shopsqueue.api.dto.Product;

import java.util.List;

public class OwnerProductsFragment extends BaseBindingFragment<ProductsListBinding> {
    public ViewModelFactory viewModelFactory;
    public ProductsViewModel viewModel;
    public ProductListAdapter adapter;

    @Override
    public ProductsListBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return ProductsListBinding.inflate(inflater, container, false);
    }

    public void onProductsStateChanged(Resource<List<Product>> event) {
        // While loading, the progress bar shows and the empty text becomes INVISIBLE, which keeps
        // its layout space. The method then returns before touching the list or the adapter.
        if (event.loading) {
            binding.loading.setVisibility(View.VISIBLE);
            binding.emptyText.setVisibility(View.INVISIBLE);
            return;
        }

        binding.loading.setVisibility(View.GONE);
        binding.list.setVisibility(View.VISIBLE);

        // The handled flag lives on the Resource, so an error that is redelivered to a new
        // observer does not open a second dialog.
        if (event.isIdle() && !event.handled) {
            event.handled = true;
            ErrorDialogFragment.create(requireContext(), event.error)
                    .show(getParentFragmentManager(), null);
            return;
        }

        if (!event.success) {
            return;
        }

        List<Product> products = event.data;
        // Null data leaves the adapter and the empty text as they were.
        if (products == null)
            return;
        // The list is submitted before the empty text is toggled. An empty list both clears the
        // adapter and shows the text.
        adapter.submitList(products);
        if (products.isEmpty()) {
            binding.emptyText.setVisibility(View.VISIBLE);
        } else {
            binding.emptyText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1 is the request code passed to ConfirmDialogFragment.showWithResult in the delete
        // listener, and "product_id" is the key put in the bundle given to it.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            int productId = data.getIntExtra("product_id", 0);
            // A missing extra reads as 0, so nothing is deleted.
            if (productId > 0) {
                // Loading is emitted first, so the list shows progress until reloadProducts or
                // postError runs.
                viewModel.products.postLoading();
                ApiCall<Void> call = viewModel.repository.deleteProductFromMyShop(productId);
                // Success reloads the whole list. A failure is posted as an error on products, so
                // it reaches onProductsStateChanged and shows a dialog.
                call.successListeners.add(viewModel::reloadProducts);
                call.errorListeners.add(viewModel.products::postError);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModelFactory = ShopsQueueApplication.appComponent.viewModelFactory();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        adapter = new ProductListAdapter();
        binding.list.setAdapter(adapter);
        MapUtils.addDividerDecoration(binding.list);

        // ViewModelProvider returns the same fragment-scoped instance each time the view is
        // recreated, but loadProducts runs again each time.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ProductsViewModel.class);
        viewModel.loadProducts();
        // The adapter is set up above, before observing, so the first event can be submitted to
        // it.
        viewModel.products.observe(getViewLifecycleOwner(), this::onProductsStateChanged);

        adapter.clickListener = this::openProductEdit;
        adapter.deleteListener = (item, product) -> {
            // Only the delete menu item starts a confirmation; any other item is ignored.
            if (item.getItemId() == R.id.deleteMenuAction) {
                Bundle args = new Bundle();
                args.putInt("product_id", product.getId());

                ConfirmDialogFragment.showWithResult(this, 1,
                        getString(R.string.product_delete_confirm_message),
                        args);
            }
        };

        binding.addButton.setOnClickListener(this::onAddProductClick);
    }

    public void openProductEdit(Product product) {
        ActionOwnerProductsFragmentToOwnerProductEditFragment action =
                new ActionOwnerProductsFragmentToOwnerProductEditFragment();
        // The id travels as the productId argument that OwnerProductEditFragment reads in
        // onCreate.
        action.arguments.put("productId", product.getId());
        MapUtils.navigateWithArgs(this, action);
    }

    public void onAddProductClick(View v) {
        ActionOwnerProductsFragmentToOwnerProductEditFragment action =
                new ActionOwnerProductsFragmentToOwnerProductEditFragment();
        // No productId is put here, so the edit screen falls back to 0 and opens in create mode.
        MapUtils.navigateWithArgs(this, action);
    }
}
