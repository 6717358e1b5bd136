/*
 * Declares Retrofit calls over the secondaryOrder routes: list, fetch, approve, add, edit,
 * preview, reorder and close. Add, edit, preview and reOrder all post a SecondaryOrderDTO. Preview
 * returns the same details type as fetch, while the other three return a BaseAddResponse.
 * @Deprecated makes every use draw a compiler warning.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;
import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SecondaryOrderDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.OrderApproveResponse;
import com.dalveno.generic.response.SecondaryOrderDetailsResponse;
import com.dalveno.generic.response.SecondaryOrderListResponse;
import retrofit2.Call;

/**
 * API for secondary order
 *
 *
 */
@Deprecated
public interface SecondaryOrderApi {
    @POST("secondaryOrder/list")
    Call<SecondaryOrderListResponse> listSecondaryOrders(@Body SearchCriteriaDTO criteria);

    @GET("secondaryOrder/{id}")
    Call<SecondaryOrderDetailsResponse> fetchSecondaryOrder(@Path(value = "id", encoded = true) Long id);

    /**
     * Approval here returns OrderApproveResponse, not the BaseApproveResponse that the other
     * approve routes use.
     */
    @POST("secondaryOrder/approve")
    Call<OrderApproveResponse> approveSecondaryOrder(@Body ApproveDisapproveDTO data);

    @POST("secondaryOrder/add")
    Call<BaseAddResponse> addSecondaryOrder(@Body SecondaryOrderDTO data);

    @POST("secondaryOrder/edit")
    Call<BaseAddResponse> editSecondaryOrder(@Body SecondaryOrderDTO data);

    @POST("secondaryOrder/preview")
    Call<SecondaryOrderDetailsResponse> previewSecondaryOrder(@Body SecondaryOrderDTO data);

    @POST("secondaryOrder/reOrder")
    Call<BaseAddResponse> reOrderSecondaryOrder(@Body SecondaryOrderDTO data);

    /**
     * Closing is a GET with the id in the path, not a POST with a body. encoded = true inserts the
     * id unescaped.
     */
    @GET("secondaryOrder/close/{id}")
    Call<BaseAddResponse> closeSecondaryOrder(@Path(value = "id", encoded = true) Long id);
}
