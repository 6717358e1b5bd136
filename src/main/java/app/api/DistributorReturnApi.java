package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.DistributorReturnDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseMultipleAddResponse;
import com.dalveno.generic.response.DistributorReturnDetailsResponse;
import com.dalveno.generic.response.DistributorReturnListResponse;
import xc.b_2;
import app.meta.a_2;
import app.meta.f_2;
import app.meta.o_2;
import app.meta.s_2;

/**
 * Api interface for DistributorReturn
 * 
 *
 */
public interface DistributorReturnApi {

	/**
	 * Get list of DistributorReturns
	 * 
	 * @param criteria Search criteria
	 * 
	 * @return {@link DistributorReturnListResponse}
	 */
	@o_2("distributorReturn/list")
	b_2<DistributorReturnListResponse> listDistributorReturns(@a_2 SearchCriteriaDTO criteria);

	/**
	 * Get details of a DistributorReturn
	 * 
	 * @param returnID
	 * @return {@link DistributorReturnDetailsResponse}
	 */
	@f_2("distributorReturn/{id}")
	b_2<DistributorReturnDetailsResponse> getDistributorReturn(@s_2(encoded = true, value = "id") Long returnID);

	/**
	 * Approve a DistributorReturn
	 * 
	 * @param criteria
	 * @return {@link BaseApproveResponse}
	 */
	@o_2("distributorReturn/approve")
	b_2<BaseApproveResponse> approveDistributorReturn(@a_2 ApproveDisapproveDTO criteria);

	/**
	 * Add a DistributorReturn
	 * 
	 * @param criteria DistributorReturn information
	 * @return {@link BaseMultipleAddResponse}
	 */
	@o_2("distributorReturn/add")
	b_2<BaseMultipleAddResponse> addDistributorReturns(@a_2 DistributorReturnDTO criteria);

	/**
	 * Refund a DistributorReturn
	 * 
	 * @param criteria DistributorReturn information
	 * @return {@link BaseMultipleAddResponse}
	 */
	@o_2("distributorReturn/refund")
	b_2<BaseMultipleAddResponse> refundDistributorReturn(@a_2 DistributorReturnDTO criteria);

}
