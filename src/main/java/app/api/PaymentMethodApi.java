/*
 * One Retrofit POST to paymentMethod/list with the search criteria as the JSON body; nothing is
 * sent until the returned Call is executed or enqueued.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PaymentMethodListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Api interface for PaymentMethod
 */
public interface PaymentMethodApi {
    @POST("paymentMethod/list")
    Call<PaymentMethodListResponse> searchPaymentMethods(@Body SearchCriteriaDTO searchCriteria);
}
