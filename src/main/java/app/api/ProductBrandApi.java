/*
 * One POST endpoint that returns the product brands matching the search criteria sent in the
 * request body.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.POST;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductBrandListResponse;
import retrofit2.Call;

public interface ProductBrandApi {
    @POST("productBrand/list")
    Call<ProductBrandListResponse> searchProductBrands(@Body SearchCriteriaDTO searchCriteria);
}
