package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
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
}
