package app.api;

import com.dalveno.generic.dto.DistributorDeliveryChallanDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.DistributorDeliveryAdviceResponse;
import com.dalveno.generic.response.DistributorDeliveryDetailsResponse;
import com.dalveno.generic.response.DistributorDeliveryListResponse;
import xc.b_2;
import app.meta.a_2;
import app.meta.f_2;
import app.meta.o_2;
import app.meta.s_2;

/**
 * Api interface for DistributorDelivery
 * 
 *
 */
public interface DistributorDeliveryApi {

	/**
	 * Get list of DistributorDelivery
	 * 
	 * @param criteria for search
	 * @return {@link DistributorDeliveryListResponse}
	 */
	@o_2("distributorDelivery/list")
	b_2<DistributorDeliveryListResponse> listDistributorDeliveries(@a_2 SearchCriteriaDTO criteria);

	/**
	 * Get details of a DistributorDelivery
	 * 
	 * @param deliveryID
	 * @return {@link DistributorDeliveryDetailsResponse}
	 */
	@f_2("distributorDelivery/{id}")
	b_2<DistributorDeliveryDetailsResponse> getDistributorDelivery(@s_2(encoded = true, value = "id") Long deliveryID);

	/**
	 * Cancel a DistributorDelivery
	 * 
	 * @param id
	 * @return {@link BaseApproveResponse}
	 * 
	 */
	@f_2("distributorDelivery/cancel/{id}")
	b_2<BaseApproveResponse> cancelDistributorDelivery(@s_2(encoded = true, value = "id") Long id);

	/**
	 * Get delivery advice
	 * 
	 * @param criteria delivery challan
	 * @return {@link DistributorDeliveryAdviceResponse}
	 */
	@o_2("distributorDelivery/advice")
	b_2<DistributorDeliveryAdviceResponse> getDistributorDeliveryAdvice(@a_2 DistributorDeliveryChallanDTO criteria);

	/**
	 * Approve a DistributorDelivery
	 * 
	 * @param criteria delivery challan
	 * @return {@link BaseApproveResponse}
	 */
	@o_2("distributorDelivery/approve")
	b_2<BaseApproveResponse> approveDistributorDelivery(@a_2 DistributorDeliveryChallanDTO criteria);

	/**
	 * Add a DistributorDelivery.
	 * 
	 * @param criteria delivery challan
	 * @return {@link BaseAddResponse}
	 */
	@o_2("distributorDelivery/add")
	b_2<BaseAddResponse> addDistributorDelivery(@a_2 DistributorDeliveryChallanDTO criteria);

}
