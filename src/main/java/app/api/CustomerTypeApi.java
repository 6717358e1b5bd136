/*
 * Declares one Retrofit POST that sends search criteria as the body to customerType/list and
 * expects a CustomerTypeListResponse.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.POST;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CustomerTypeListResponse;
import retrofit2.Call;

/**
 * API for customer type
 *
 *
 */
public interface CustomerTypeApi {
    @POST("customerType/list")
    Call<CustomerTypeListResponse> listCustomerTypes(@Body SearchCriteriaDTO criteria);
}
