/*
 * Retrofit calls for payments on paths without an api/v1/ prefix: list by criteria, add one,
 * approve or disapprove, each POSTing its argument as the JSON body.
 */
package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.PaymentDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.PaymentListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * API for payments (pharmaws service)
 */
public interface PaymentApi {
    @POST("payment/list")
    Call<PaymentListResponse> listPayments(@Body SearchCriteriaDTO criteria);

    /**
     * The whole PaymentDTO is the request body, and the answer is a BaseAddResponse.
     */
    @POST("payment/add")
    Call<BaseAddResponse> addPayment(@Body PaymentDTO payment);

    @POST("payment/approve")
    Call<BaseApproveResponse> approvePayment(@Body ApproveDisapproveDTO dto);
}
