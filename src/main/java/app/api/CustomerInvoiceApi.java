/*
 * Retrofit endpoints for customer invoices: search, fetch one by id, cancel and add. The id for
 * the single-invoice fetch goes into the path without URL-encoding.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;
import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.CustomerInvoiceListResponse;
import com.dalveno.generic.response.CustomerInvoiceResponse;
import retrofit2.Call;

public interface CustomerInvoiceApi {
    @POST("customerInvoice/list")
    Call<CustomerInvoiceListResponse> searchCustomerInvoices(@Body SearchCriteriaDTO searchCriteria);

    @GET("customerInvoice/{id}")
    Call<CustomerInvoiceResponse> getCustomerInvoice(@Path(value = "id", encoded = true) Long id);

    /**
     * Cancellation here is a POST with an ApproveDisapproveDTO body rather than an id in the path,
     * and it answers with BaseApproveResponse.
     */
    @POST("customerInvoice/cancel")
    Call<BaseApproveResponse> cancelCustomerInvoice(@Body ApproveDisapproveDTO approveDisapprove);

    @POST("customerInvoice/add")
    Call<BaseAddResponse> addCustomerInvoice(@Body CustomerInvoiceDTO customerInvoiceDTO);
}
