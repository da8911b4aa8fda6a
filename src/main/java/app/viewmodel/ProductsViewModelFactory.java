package app.viewmodel;

import app.api.service.ProductApi;

import javax.inject.Provider;

public final class ProductsViewModelFactory implements Provider {

    public final Provider<ProductApi> provider;

    public ProductsViewModelFactory(Provider<ProductApi> provider) {
        this.provider = provider;
    }

    /**
     * Resolves the ProductApi again on each call and returns a new ProductsViewModel.
     */
    @Override
    public Object get() {
        ProductApi productApi = provider.get();
        return new ProductsViewModel(productApi);
    }
}
