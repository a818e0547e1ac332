/*
 * Retrofit interface whose single GET returns the latest product list as ProductBean objects.
 */
package hindi.remedies.home.homeremedies.network;

import retrofit2.Call;
import retrofit2.http.GET;

import hindi.remedies.home.homeremedies.bean.ProductBean;

import java.util.List;

public interface ProductService {

    @GET("get-latest-home-remedies-products")
    Call<List<ProductBean>> getLatestProducts();

}
