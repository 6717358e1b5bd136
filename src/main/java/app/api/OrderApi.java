package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.OrderDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.dms.ApproveRequest;
import com.dalveno.generic.dto.dms.OrderPreviewRequest;
import com.dalveno.generic.dto.dms.OrderRequest;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.BaseMicroServiceApproveResponse;
import com.dalveno.generic.response.OrderAddResponse;
import com.dalveno.generic.response.OrderCalculatePriceResponse;
import com.dalveno.generic.response.OrderDetailsResponse;
import com.dalveno.generic.response.OrderListResponse;
import com.dalveno.generic.response.OrderSummaryByChemistResponse;
import com.dalveno.generic.response.OrderSummaryByOrderAmountResponse;
import com.dalveno.generic.response.OrderSummaryByProductResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Api interface for Order. The DMS calls (submit, price preview, approve by {@link ApproveRequest})
 * go to the dms service and carry their own api/v1/ prefix; the others go to the pharma service.
 */
public interface OrderApi {
    /** DMS: submit an order; the access token travels in the Authorization header. */
    @POST("api/v1/order/submit")
    Call<BaseMicroServiceAddResponse> submit(@Header("Authorization") String accessToken, @Body OrderRequest request);

    /** DMS: price an order before it is submitted. */
    @POST("api/v1/order/preview")
    Call<OrderCalculatePriceResponse> calculatePrice(@Header("Authorization") String accessToken, @Body OrderPreviewRequest request);

    /** DMS: approve or reject an order. */
    @POST("api/v1/order/approve")
    Call<BaseMicroServiceApproveResponse> approve(@Body ApproveRequest request);

    @POST("order/list")
    Call<OrderListResponse> list(@Body SearchCriteriaDTO criteria);

    @POST("order/add")
    Call<OrderAddResponse> add(@Body OrderDTO order);

    @POST("order/create")
    Call<OrderAddResponse> createOrder(@Body OrderDTO order);

    /** Details of an order not yet stored (applicable campaigns, prices). */
    @POST("order/preview")
    Call<OrderDetailsResponse> details(@Body OrderDTO order);

    @GET("order/{id}")
    Call<OrderDetailsResponse> getById(@Path("id") Long id);

    @POST("order/approve")
    Call<BaseApproveResponse> approve(@Body ApproveDisapproveDTO dto);

    @POST("order/summaryByChemist")
    Call<OrderSummaryByChemistResponse> summaryByChemist(@Body SearchCriteriaDTO criteria);

    @POST("order/summaryByProduct")
    Call<OrderSummaryByProductResponse> summaryByProduct(@Body SearchCriteriaDTO criteria);

    @POST("order/summaryByOrderAmount")
    Call<OrderSummaryByOrderAmountResponse> summaryByOrderAmount(@Body SearchCriteriaDTO criteria);
}
