/*
 * Retrofit endpoints for customer returns: search, details by id, approve, add and refund.
 * Approve, add and refund all post a CustomerReturnDTO and differ only in path and result type.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;
import com.dalveno.generic.dto.CustomerReturnDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseMultipleAddResponse;
import com.dalveno.generic.response.CustomerReturnDetailsResponse;
import com.dalveno.generic.response.CustomerReturnListResponse;
import retrofit2.Call;

public interface CustomerReturnApi {
    @POST("customerReturn/list")
    Call<CustomerReturnListResponse> searchCustomerReturns(@Body SearchCriteriaDTO searchCriteria);

    @GET("customerReturn/{id}")
    Call<CustomerReturnDetailsResponse> getCustomerReturnDetails(@Path(value = "id", encoded = true) Long id);

    @POST("customerReturn/approve")
    Call<BaseApproveResponse> approveCustomerReturn(@Body CustomerReturnDTO customerReturnDTO);

    /**
     * Add and refund answer with BaseMultipleAddResponse instead of the BaseAddResponse that most
     * add endpoints in this package return.
     */
    @POST("customerReturn/add")
    Call<BaseMultipleAddResponse> addCustomerReturn(@Body CustomerReturnDTO customerReturnDTO);

    @POST("customerReturn/refund")
    Call<BaseMultipleAddResponse> refundCustomerReturn(@Body CustomerReturnDTO customerReturnDTO);
}
