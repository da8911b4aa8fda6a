/*
 * Declares the product endpoints: reads go by shop or product id, while writes use the shops/mine
 * paths, which carry no shop id.
 */
package app.api.service;

import app.api.ApiCall;

import com.zenvatec.shopsqueue.api.dto.NewProduct;
import com.zenvatec.shopsqueue.api.dto.Product;

import java.util.List;

import retrofit2.http.*;

/**
 * Products of a shop; the owner edits those of its own shop.
 */
public interface ProductApi {
    @GET("shops/{shopId}/products")
    ApiCall<List<Product>> getProductsByShopId(@Path("shopId") int shopId);

    @GET("products/{productId}")
    ApiCall<Product> getProduct(@Path("productId") int productId);

    @POST("shops/mine/products")
    ApiCall<Product> addProductToMyShop(@Body NewProduct product);

    /**
     * Takes the product id in the path and the new values in the JSON body; the edited product
     * comes back.
     */
    @PUT("shops/mine/products/{productId}")
    ApiCall<Product> editProductOfMyShop(@Path("productId") int productId, @Body NewProduct product);

    @DELETE("shops/mine/products/{productId}")
    ApiCall<Void> deleteProductFromMyShop(@Path("productId") int productId);
}
