/*
 * Declares one Retrofit POST that sends search criteria to product/list and expects a
 * ProductListResponse.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.POST;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductListResponse;
import retrofit2.Call;

/**
 * API for product
 *
 *
 */
public interface ProductApi {
    @POST("product/list")
    Call<ProductListResponse> listProducts(@Body SearchCriteriaDTO criteria);
}
