package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.DistributorReturnDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseMultipleAddResponse;
import com.dalveno.generic.response.DistributorReturnDetailsResponse;
import com.dalveno.generic.response.DistributorReturnListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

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
	@POST("distributorReturn/list")
	Call<DistributorReturnListResponse> listDistributorReturns(@Body SearchCriteriaDTO criteria);

	/**
	 * Get details of a DistributorReturn
	 * 
	 * @param returnID
	 * @return {@link DistributorReturnDetailsResponse}
	 */
	@GET("distributorReturn/{id}")
	Call<DistributorReturnDetailsResponse> getDistributorReturn(@Path(encoded = true, value = "id") Long returnID);

	/**
	 * Approve a DistributorReturn
	 * 
	 * @param criteria
	 * @return {@link BaseApproveResponse}
	 */
	@POST("distributorReturn/approve")
	Call<BaseApproveResponse> approveDistributorReturn(@Body ApproveDisapproveDTO criteria);

	/**
	 * Add a DistributorReturn
	 * 
	 * @param criteria DistributorReturn information
	 * @return {@link BaseMultipleAddResponse}
	 */
	@POST("distributorReturn/add")
	Call<BaseMultipleAddResponse> addDistributorReturns(@Body DistributorReturnDTO criteria);

	/**
	 * Refund a DistributorReturn
	 * 
	 * @param criteria DistributorReturn information
	 * @return {@link BaseMultipleAddResponse}
	 */
	@POST("distributorReturn/refund")
	Call<BaseMultipleAddResponse> refundDistributorReturn(@Body DistributorReturnDTO criteria);

}
