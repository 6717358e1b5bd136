package app.api;

import com.dalveno.generic.dto.dms.InvoiceSearchCriteria;
import com.dalveno.generic.response.InvoiceDetailsResponse;
import com.dalveno.generic.response.InvoiceListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Api interface for DMS invoices (dms service; paths carry their own api/v1/ prefix).
 */
public interface InvoiceApi {
    @POST("api/v1/invoice/list")
    Call<InvoiceListResponse> listInvoices(@Body InvoiceSearchCriteria criteria);

    @GET("api/v1/invoice/{id}")
    Call<InvoiceDetailsResponse> getInvoice(@Path("id") Long id);
}
