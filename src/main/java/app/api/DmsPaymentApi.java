package app.api;

import com.dalveno.generic.dto.dms.ApproveRequest;
import com.dalveno.generic.dto.dms.PaymentByInvoiceRequest;
import com.dalveno.generic.dto.dms.PaymentListCriteriaDto;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.BaseMicroServiceApproveResponse;
import com.dalveno.generic.response.DmsPaymentDetailsResponse;
import com.dalveno.generic.response.DmsPaymentListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Api interface for DMS payments (dms service; paths carry their own api/v1/ prefix).
 */
public interface DmsPaymentApi {
    /** A payment entered against an invoice. */
    @POST("api/v1/payment/addEntryByInvoice")
    Call<BaseMicroServiceAddResponse> entryPaymentForInvoice(@Body PaymentByInvoiceRequest request);

    /** A payment collected against an invoice. */
    @POST("api/v1/payment/addCollectionByInvoice")
    Call<BaseMicroServiceAddResponse> collectPaymentForInvoice(@Body PaymentByInvoiceRequest request);

    @POST("api/v1/payment/list")
    Call<DmsPaymentListResponse> getPaymentList(@Body PaymentListCriteriaDto criteria);

    @GET("api/v1/payment/{id}")
    Call<DmsPaymentDetailsResponse> getPaymentDetails(@Path("id") Long id);

    /** Approves (approved true) or rejects (false) a payment. */
    @POST("api/v1/payment/approve")
    Call<BaseMicroServiceApproveResponse> approvePayment(@Body ApproveRequest request);
}
