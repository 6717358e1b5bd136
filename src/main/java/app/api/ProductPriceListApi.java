/*
 * One POST endpoint that returns the product price lists matching the search criteria sent in the
 * request body.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.POST;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductPriceListListResponse;
import retrofit2.Call;

public interface ProductPriceListApi {
    @POST("productPriceList/list")
    Call<ProductPriceListListResponse> searchProductPriceLists(@Body SearchCriteriaDTO searchCriteria);
}
