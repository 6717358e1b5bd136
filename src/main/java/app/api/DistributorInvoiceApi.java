package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.DistributorInvoiceDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.DistributorInvoiceListResponse;
import com.dalveno.generic.response.DistributorInvoiceResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Api interface for DistributorInvoice
 * 
 *
 */
public interface DistributorInvoiceApi {

	/**
	 * Get list of DistributorInvoice
	 * 
	 * @param criteria for search
	 * @return {@link DistributorInvoiceListResponse}
	 */
	@POST("distributorInvoice/list")
	Call<DistributorInvoiceListResponse> listDistributorInvoices(@Body SearchCriteriaDTO criteria);

	/**
	 * Get a DistributorInvoice
	 * 
	 * @param invoiceID of a DistributorInvoice
	 * @return {@link DistributorInvoiceResponse}
	 */
	@GET("distributorInvoice/{id}")
	Call<DistributorInvoiceResponse> getDistributorInvoice(@Path(encoded = true, value = "id") Long invoiceID);

	/**
	 * Cancel a DistributorInvoice
	 * 
	 * @param criteria cancel information
	 * @return {@link BaseApproveResponse}
	 */
	@POST("distributorInvoice/cancel")
	Call<BaseApproveResponse> cancelDistributorInvoice(@Body ApproveDisapproveDTO criteria);

	/**
	 * Add a DistributorInvoice
	 * 
	 * @param criteria DistributorInvoice information
	 * @return {@link BaseAddResponse}
	 */
	@POST("distributorInvoice/add")
	Call<BaseAddResponse> addDistributorInvoice(@Body DistributorInvoiceDTO criteria);

}
