/*
 * One POST endpoint for invoice and due data by user. It has its own criteria type and an api/v1
 * path prefix that the sibling interfaces lack.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.POST;
import com.dalveno.generic.dto.dms.InvoiceAndDueByUserCriteria;
import com.dalveno.generic.response.InvoiceAndDueListByUserResponse;
import retrofit2.Call;

public interface InvoiceAndDueReportApi {

    @POST("api/v1/dueReport/invoice_and_due_by_user")
    Call<InvoiceAndDueListByUserResponse> searchInvoiceAndDueByUser(@Body InvoiceAndDueByUserCriteria searchCriteria);

}
