package app.api;

import com.dalveno.generic.dto.dms.OrderSearchCriteriaDTO;
import com.dalveno.generic.response.DmsOrderDetailsResponse;
import com.dalveno.generic.response.DmsOrderListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Api interface for DMS orders (dms service; paths carry their own api/v1/ prefix).
 */
public interface DmsOrderApi {
    @POST("api/v1/order/list")
    Call<DmsOrderListResponse> listOrders(@Body OrderSearchCriteriaDTO criteria);

    @GET("api/v1/order/{id}")
    Call<DmsOrderDetailsResponse> getOrderDetails(@Path("id") Long id);
}
