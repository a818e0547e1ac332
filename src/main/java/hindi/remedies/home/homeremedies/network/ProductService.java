package hindi.remedies.home.homeremedies.network;

import g.Call;
import g.x.f_2;

import hindi.remedies.home.homeremedies.bean.ProductBean;

import java.util.List;

/**
 * Service interface created through ApiClient.createService; its one call returns a list of
 * products.
 */
public interface ProductService {

    @f_2("get-latest-home-remedies-products")
    Call<List<ProductBean>> getLatestProducts();

}
