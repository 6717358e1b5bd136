/*
 * Retrofit endpoints for customer delivery challans: search, details, cancel, approve, add, and an
 * advice request. Approve, advice and add all post a CustomerDeliveryChallanDTO, so the path alone
 * selects which operation the server performs.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;
import com.dalveno.generic.dto.CustomerDeliveryChallanDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.CustomerDeliveryAdviceResponse;
import com.dalveno.generic.response.CustomerDeliveryDetailsResponse;
import com.dalveno.generic.response.CustomerDeliveryListResponse;
import retrofit2.Call;

public interface CustomerDeliveryApi {
    @POST("customerDelivery/list")
    Call<CustomerDeliveryListResponse> searchCustomerDeliveries(@Body SearchCriteriaDTO searchCriteria);

    @GET("customerDelivery/{id}")
    Call<CustomerDeliveryDetailsResponse> getCustomerDeliveryDetails(@Path(value = "id", encoded = true) Long id);

    /**
     * Cancellation is a GET that carries only the id in the path, with no request body. With a
     * null id, Retrofit throws before any request is made.
     */
    @GET("customerDelivery/cancel/{id}")
    Call<BaseApproveResponse> cancelCustomerDelivery(@Path(value = "id", encoded = true) Long id);

    @POST("customerDelivery/approve")
    Call<BaseApproveResponse> approveCustomerDelivery(@Body CustomerDeliveryChallanDTO customerDeliveryChallanDTO);

    /**
     * The advice request takes the challan DTO as its criteria instead of SearchCriteriaDTO.
     */
    @POST("customerDelivery/advice")
    Call<CustomerDeliveryAdviceResponse> getCustomerDeliveryAdvice(@Body CustomerDeliveryChallanDTO searchCriteria);

    @POST("customerDelivery/add")
    Call<BaseAddResponse> addCustomerDelivery(@Body CustomerDeliveryChallanDTO customerDeliveryChallanDTO);
}
