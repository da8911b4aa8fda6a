/*
 * Lists the products of one shop and lets the user pick some to turn into a shopping list. The
 * shop id comes from the fragment arguments read in onCreate; onViewCreated loads that shop's
 * products into the view model's products live data, unless the view model already holds that
 * shop, and renders each update through updateProductsState. Tapping a product toggles its id in
 * the view model's selectedIds, which drives both the adapter's selection and the send button. The
 * send button posts the selected ids as a new shopping list and reports the result through the
 * same products live data.
 */
package com.zenvatec.shopsqueue.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.api.ApiCall;
import app.ui.binding.ProductsListBinding;
import app.ui.bookings.ProductListAdapter;
import app.nav.args.BaseBindingFragment;
import app.nav.args.UserShopProductsFragmentArgs;
import app.ui.dialog.ErrorDialogFragment;
import app.ui.events.Resource;
import app.viewmodel.ShoppingListDetailViewModel;
import app.viewmodel.ViewModelFactory;
import app.location.util.MapUtils;

import com.zenvatec.shopsqueue.ShopsQueueApplication;
import com.zenvatec.shopsqueue.api.dto.NewShoppingList;
import com.zenvatec.shopsqueue.api.dto.Product;
import com.zenvatec.shopsqueue.api.dto.ShoppingList;

import java.util.List;
import java.util.Set;

public class UserShopProductsFragment extends BaseBindingFragment<ProductsListBinding> {
    public ShoppingListDetailViewModel viewModel;
    public ProductListAdapter productsAdapter;
    public ViewModelFactory viewModelFactory;
    /**
     * Built in onCreate from the fragment arguments and holds only shopId.
     */
    public UserShopProductsFragmentArgs args;

    @Override
    public ProductsListBinding createBinding(LayoutInflater layoutInflater, ViewGroup container) {
        return ProductsListBinding.inflate(layoutInflater, container, false);
    }

    public void updateProductsState(Resource<List<Product>> res) {
        // While loading, only the spinner and empty text change, and the list keeps whatever it
        // showed before.
        if (res.loading) {
            binding.loading.setVisibility(View.VISIBLE);
            binding.emptyText.setVisibility(View.INVISIBLE);
            return;
        }

        binding.loading.setVisibility(View.GONE);
        binding.list.setVisibility(View.VISIBLE);
        // Marking the resource handled before the dialog opens means a redelivery of the same
        // resource does not show the error a second time.
        if (res.isIdle() && !res.handled) {
            res.handled = true;
            ErrorDialogFragment.create(requireContext(), res.error).show(getParentFragmentManager(), null);
        } else if (!res.success || res.data == null) {
            requireActivity().onBackPressed();
        } else {
            productsAdapter.submitList(res.data);
            if (res.data.isEmpty())
                binding.emptyText.setVisibility(View.VISIBLE);
            else
                binding.emptyText.setVisibility(View.GONE);
        }
    }

    public void toggleProductSelection(Product product) {
        Set<Integer> selectedIds = viewModel.selectedIds;
        // Flips the product's id in the shared set: a present id is removed and an absent one
        // added, so tapping twice restores the earlier state. The same set object is then handed
        // to the adapter.
        boolean selected = selectedIds.contains(product.getId());
        Integer id = product.getId();
        if (selected)
            selectedIds.remove(id);
        else
            selectedIds.add(id);
        productsAdapter.setSelectedIds(selectedIds);

        updateSelectionButton();
    }

    public void createShoppingList(View unused) {
        // Copies the selected ids into an int array in the set's iteration order; the array is
        // sized first and the loop fills exactly that many slots.
        int[] ids = new int[viewModel.selectedIds.size()];
        int i = 0;
        for (Integer id : viewModel.selectedIds) {
            ids[i] = id;
            i++;
        }

        NewShoppingList shoppingList = new NewShoppingList(ids);
        // Progress and failure of the creation are posted on the products live data, so
        // updateProductsState renders them like a product load.
        viewModel.products.postLoading();
        ApiCall<ShoppingList> call = viewModel.shoppingListRepository.createShoppingList(shoppingList);
        call.successListeners.add(viewModel::clearProducts);
        call.errorListeners.add(viewModel.products::postError);
    }

    public final void updateSelectionButton() {
        // The send button is shown only while at least one product is selected; this runs on view
        // creation and after every toggle.
        if (viewModel.selectedIds.size() > 0)
            binding.sendButton.show();
        else
            binding.sendButton.hide();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModelFactory = ShopsQueueApplication.appComponent.viewModelFactory();
        Bundle arguments = requireArguments();
        UserShopProductsFragmentArgs shopArgs = new UserShopProductsFragmentArgs();
        // The class loader is set on the bundle before reading it, and a missing shopId fails at
        // once because the argument has no default.
        arguments.setClassLoader(UserShopProductsFragmentArgs.class.getClassLoader());
        if (!arguments.containsKey("shopId")) {
            throw new IllegalArgumentException("Required argument \"shopId\" is missing and does not have an android:defaultValue");
        }
        int shopId = arguments.getInt("shopId");
        shopArgs.arguments.put("shopId", shopId);
        args = shopArgs;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(getViewModelStore(), viewModelFactory)
                .get(ShoppingListDetailViewModel.class);

        productsAdapter = new ProductListAdapter();
        binding.list.setAdapter(productsAdapter);
        MapUtils.addDividerDecoration(binding.list);

        // The add button of the shared list layout is not used on this screen; the send button
        // starts shown or hidden according to any selection kept in the view model.
        binding.addButton.setVisibility(View.GONE);
        updateSelectionButton();

        int shopId = args.getShopId();
        // Reload the products only when the shop changed
        if (viewModel.selectedShopId != shopId) {
            // Recording the shop before the request means a recreated view for the same shop
            // reuses the products already in the view model instead of fetching them again.
            viewModel.selectedShopId = shopId;
            viewModel.products.postLoading();
            ApiCall<List<Product>> productsCall = viewModel.productRepository.getProductsByShopId(shopId);
            productsCall.successListeners.add(viewModel.products::postSuccess);
            productsCall.errorListeners.add(viewModel.products::postError);
        }
        // The observer is bound to the view's lifecycle, so it is dropped with the view and
        // registered again on the next onViewCreated.
        viewModel.products.observe(getViewLifecycleOwner(), this::updateProductsState);

        productsAdapter.clickListener = this::toggleProductSelection;
        binding.sendButton.setOnClickListener(this::createShoppingList);
    }
}
