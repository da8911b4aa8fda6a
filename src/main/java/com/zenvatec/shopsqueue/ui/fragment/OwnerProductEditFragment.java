/*
 * Lets the shop owner create a product or edit an existing one through a form with name, EAN and
 * price. onCreate reads a productId argument, defaulting to 0, and creates a fragment-scoped
 * ProductsViewModel. getPreloadedCount returns that id, and the rest of the class treats 0 as a
 * new product. getStateLiveData fetches the product into viewModel.product once per id and
 * showContent fills the form from it. onRetry validates the form and sends a create or edit
 * request whose result comes back through the same view model. getStateLiveData and
 * getPreloadedCount dereference viewModel and args, which are only set in onCreate.
 */
package com.zenvatec.shopsqueue.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import app.location.util.MapUtils;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import app.api.ApiCall;
import com.shopsqueue.app.databinding.OwnerProductEditBinding;
import app.nav.args.BaseStateFragment;
import app.nav.args.OwnerProductEditFragmentArgs;
import app.ui.events.EventLiveData;
import app.viewmodel.ProductsViewModel;
import app.viewmodel.ViewModelFactory;
import com.zenvatec.shopsqueue.R;
import com.zenvatec.shopsqueue.ShopsQueueApplication;
import com.zenvatec.shopsqueue.api.dto.NewProduct;
import com.zenvatec.shopsqueue.api.dto.Product;

public class OwnerProductEditFragment extends BaseStateFragment<Product, OwnerProductEditBinding> {
    public ViewModelFactory viewModelFactory;
    public OwnerProductEditFragmentArgs args;
    public ProductsViewModel viewModel;

    @Override
    public OwnerProductEditBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // missingId always holds the view about to be searched, so the exception names the first
        // one missing. The root view must be a ConstraintLayout for the cast to succeed.
        View view = inflater.inflate(R.layout.owner_product_edit_fragment, container, false);
        int missingId = R.id.contentLoading;
        ProgressBar contentLoading = view.findViewById(R.id.contentLoading);
        if (contentLoading != null) {
            missingId = R.id.eanInput;
            TextInputEditText eanInput = view.findViewById(R.id.eanInput);
            if (eanInput != null) {
                missingId = R.id.eanInputLayout;
                TextInputLayout eanInputLayout = view.findViewById(R.id.eanInputLayout);
                if (eanInputLayout != null) {
                    missingId = R.id.nameInput;
                    TextInputEditText nameInput = view.findViewById(R.id.nameInput);
                    if (nameInput != null) {
                        missingId = R.id.nameInputLayout;
                        TextInputLayout nameInputLayout = view.findViewById(R.id.nameInputLayout);
                        if (nameInputLayout != null) {
                            missingId = R.id.priceInput;
                            TextInputEditText priceInput = view.findViewById(R.id.priceInput);
                            if (priceInput != null) {
                                missingId = R.id.priceInputLayout;
                                TextInputLayout priceInputLayout = view.findViewById(R.id.priceInputLayout);
                                if (priceInputLayout != null) {
                                    missingId = R.id.productForm;
                                    NestedScrollView productForm = view.findViewById(R.id.productForm);
                                    if (productForm != null) {
                                        missingId = R.id.productSaveEdit;
                                        ExtendedFloatingActionButton productSaveEdit = view.findViewById(R.id.productSaveEdit);
                                        if (productSaveEdit != null) {
                                            return new OwnerProductEditBinding((ConstraintLayout) view, contentLoading,
                                                    eanInput, eanInputLayout, nameInput, nameInputLayout,
                                                    priceInput, priceInputLayout, productForm, productSaveEdit);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public EventLiveData<Product> getStateLiveData() {
        // This is the product id from the arguments, where 0 means a new product.
        int productId = getPreloadedCount();
        // Only request the product again when a different one is asked for
        if (productId != viewModel.currentProductId) {
            // The id is stored before the request is made, so a second call for the same id
            // returns the pending LiveData instead of starting another fetch. Because the view
            // model is fragment-scoped, this also holds across a configuration change.
            viewModel.currentProductId = productId;
            // Both outcomes are published into viewModel.product, which the base state fragment
            // observes.
            ApiCall<Product> call = viewModel.repository.getProduct(productId);
            call.successListeners.add(viewModel.product::postSuccess);
            call.errorListeners.add(viewModel.product::postError);
        }
        // The same LiveData is returned on every call, whether or not a request was started.
        return viewModel.product;
    }

    @Override
    public View getContentView() {
        // Returns the progress bar, which showContent hides once the data is shown.
        return binding.contentLoading;
    }

    @Override
    public View getActionButton() {
        return binding.productSaveEdit;
    }

    @Override
    public int getPreloadedCount() {
        return args.getProductId();
    }

    @Override
    public void setLoadingVisible(int visibility) {
        // The given visibility is applied to the form, not to the progress bar that getContentView
        // returns.
        binding.productForm.setVisibility(visibility);
    }

    @Override
    public void onRetry() {
        // All three checks run before any of them is tested, so every field's error text is
        // updated in one pass instead of stopping at the first failure. Slot 0 holds the name
        // check, slot 1 the EAN check and slot 2 the price check.
        boolean[] checks = new boolean[3];
        checks[0] = MapUtils.validateName(binding.nameInputLayout);

        {
            TextInputLayout textInput = binding.eanInputLayout;
            Context context = textInput.getContext();
            String ean = textInput.getEditText().getText().toString().trim();

            boolean isValidEan = true;
            // After trimming, the EAN must be exactly 13 characters and all digits. For example,
            // "4006381333931" passes, while a 12-character value or one containing a letter fails.
            // Character.isDigit also accepts non-ASCII decimal digits.
            if (ean.length() != 13) {
                isValidEan = false;
            } else {
                for (char c : ean.toCharArray()) {
                    if (!Character.isDigit(c)) {
                        isValidEan = false;
                        break;
                    }
                }
            }

            if (isValidEan) {
                textInput.setError("");
            } else {
                textInput.setError(context.getString(R.string.invalid_ean_input));
            }
            checks[1] = isValidEan;
        }

        {
            TextInputLayout textInput = binding.priceInputLayout;
            Context context = textInput.getContext();
            boolean isValidPrice = false;
            try {
                String priceStr = textInput.getEditText().getText().toString().trim();
                // Text that does not parse, such as "12,50" or an empty field, throws
                // NumberFormatException and is caught below as an invalid price.
                double price = Double.parseDouble(priceStr);
                // The price is rounded to two decimals and written back before the sign check. For
                // example, "3.456" gives Math.round(345.6) = 346, so 3.46. "0.004" rounds to 0.0
                // and is rejected. "NaN" parses, but Math.round gives 0, so it is rejected too.
                price = Math.round(price * 100) / (double) 100;
                textInput.getEditText().setText(String.valueOf(price));

                if (price <= 0) {
                    textInput.setError(context.getString(R.string.invalid_price_input));
                } else {
                    textInput.setError("");
                    isValidPrice = true;
                }
            } catch (NumberFormatException e) {
                textInput.setError(context.getString(R.string.invalid_price_input));
            }
            checks[2] = isValidPrice;
        }

        // Nothing is sent unless every check passed, and the errors set above stay visible.
        if (!MapUtils.allTrue(checks))
            return;

        String name = binding.nameInputLayout.getEditText().getText().toString().trim();
        String ean = binding.eanInputLayout.getEditText().getText().toString().trim();
        // This reparses the text written back above, so the price sent is the rounded value. Since
        // the price check passed, this parse does not throw.
        double price = Double.parseDouble(binding.priceInputLayout.getEditText().getText().toString().trim());
        NewProduct product = new NewProduct(name, ean, price);

        // Id 0, the default when no productId argument is given, creates a product. Any other id
        // edits that product.
        if (getPreloadedCount() == 0) {
            // Loading is posted before the request, so observers of viewModel.product see it while
            // the call is in flight. Success goes to onProductUpdated and failure to postError on
            // the same LiveData.
            viewModel.product.postLoading();
            ApiCall<Product> call = viewModel.repository.addProductToMyShop(product);
            call.successListeners.add(viewModel::onProductUpdated);
            call.errorListeners.add(viewModel.product::postError);
        } else {
            int productId = getPreloadedCount();
            viewModel.product.postLoading();
            ApiCall<Product> call = viewModel.repository.editProductOfMyShop(productId, product);
            call.successListeners.add(viewModel::onProductUpdated);
            call.errorListeners.add(viewModel.product::postError);
        }
    }

    @Override
    public void showContent(Product product) {
        // The progress bar is hidden first, and then the form is filled or left as it is.
        getContentView().setVisibility(View.GONE);

        // A null product is treated as a new one: only the title changes and the input fields are
        // not touched.
        if (product == null)
            requireActivity().setTitle(R.string.new_product_title);
        else {
            requireActivity().setTitle(product.getName());
            binding.nameInput.setText(product.getName());
            binding.eanInput.setText(product.getEan());
            // String.valueOf formats the double, so 3.5 appears as "3.5" and a whole price such as
            // 2 appears as "2.0".
            binding.priceInput.setText(String.valueOf(product.getPrice()));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModelFactory = ShopsQueueApplication.appComponent.viewModelFactory();
        final Bundle arguments = requireArguments();
        OwnerProductEditFragmentArgs productArgs = new OwnerProductEditFragmentArgs();
        // The class loader is set on the bundle before any value is read from it.
        arguments.setClassLoader(OwnerProductEditFragmentArgs.class.getClassLoader());
        // A missing productId key stores 0, which the fragment reads as create mode. This is the
        // case when the add button in OwnerProductsFragment builds its action without a productId.
        if (arguments.containsKey("productId")) {
            int productId = arguments.getInt("productId");
            productArgs.arguments.put("productId", productId);
        } else {
            productArgs.arguments.put("productId", 0);
        }
        args = productArgs;
        // The view model is scoped to this fragment, not the activity. currentProductId and
        // product therefore last as long as this fragment instance, including across configuration
        // changes.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ProductsViewModel.class);
    }
}
