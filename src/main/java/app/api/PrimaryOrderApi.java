/*
 * Retrofit endpoints for primary orders: search, details, approval, add, edit, re-order and
 * preview. The interface is marked deprecated, so code that uses it gets compiler deprecation
 * warnings.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;
import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.OrderApproveResponse;
import com.dalveno.generic.response.PrimaryOrderDetailsResponse;
import com.dalveno.generic.response.PrimaryOrderListResponse;
import retrofit2.Call;

@Deprecated
public interface PrimaryOrderApi {
    @POST("primaryOrder/list")
    Call<PrimaryOrderListResponse> searchPrimaryOrders(@Body SearchCriteriaDTO searchCriteriaDTO);

    @GET("primaryOrder/{id}")
    Call<PrimaryOrderDetailsResponse> getPrimaryOrderDetails(@Path(value = "id", encoded = true) Long id);

    /**
     * Approval returns OrderApproveResponse, unlike the BaseApproveResponse returned by most other
     * approvals in this package.
     */
    @POST("primaryOrder/approve")
    Call<OrderApproveResponse> approvePrimaryOrder(@Body ApproveDisapproveDTO approveDisapproveDTO);

    @POST("primaryOrder/add")
    Call<BaseAddResponse> addPrimaryOrder(@Body PrimaryOrderDTO primaryOrderDTO);

    @POST("primaryOrder/edit")
    Call<BaseAddResponse> editPrimaryOrder(@Body PrimaryOrderDTO primaryOrderDTO);

    /**
     * Re-order posts a PrimaryOrderDTO just as add and edit do, and also returns BaseAddResponse.
     */
    @POST("primaryOrder/reOrder")
    Call<BaseAddResponse> reOrderPrimaryOrder(@Body PrimaryOrderDTO primaryOrderDTO);

    /**
     * Preview posts the same PrimaryOrderDTO as add but answers with PrimaryOrderDetailsResponse,
     * the same type the lookup by id returns.
     */
    @POST("primaryOrder/preview")
    Call<PrimaryOrderDetailsResponse> previewPrimaryOrder(@Body PrimaryOrderDTO primaryOrderDTO);
}
