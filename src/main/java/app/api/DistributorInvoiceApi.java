package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.DistributorInvoiceDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.DistributorInvoiceListResponse;
import com.dalveno.generic.response.DistributorInvoiceResponse;
import xc.b_2;
import app.meta.a_2;
import app.meta.f_2;
import app.meta.o_2;
import app.meta.s_2;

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
	@o_2("distributorInvoice/list")
	b_2<DistributorInvoiceListResponse> listDistributorInvoices(@a_2 SearchCriteriaDTO criteria);

	/**
	 * Get a DistributorInvoice
	 * 
	 * @param invoiceID of a DistributorInvoice
	 * @return {@link DistributorInvoiceResponse}
	 */
	@f_2("distributorInvoice/{id}")
	b_2<DistributorInvoiceResponse> getDistributorInvoice(@s_2(encoded = true, value = "id") Long invoiceID);

	/**
	 * Cancel a DistributorInvoice
	 * 
	 * @param criteria cancel information
	 * @return {@link BaseApproveResponse}
	 */
	@o_2("distributorInvoice/cancel")
	b_2<BaseApproveResponse> cancelDistributorInvoice(@a_2 ApproveDisapproveDTO criteria);

	/**
	 * Add a DistributorInvoice
	 * 
	 * @param criteria DistributorInvoice information
	 * @return {@link BaseAddResponse}
	 */
	@o_2("distributorInvoice/add")
	b_2<BaseAddResponse> addDistributorInvoice(@a_2 DistributorInvoiceDTO criteria);

}
