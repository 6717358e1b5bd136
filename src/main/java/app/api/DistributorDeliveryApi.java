package app.api;

import com.dalveno.generic.dto.DistributorDeliveryChallanDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.DistributorDeliveryAdviceResponse;
import com.dalveno.generic.response.DistributorDeliveryDetailsResponse;
import com.dalveno.generic.response.DistributorDeliveryListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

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
	@POST("distributorDelivery/list")
	Call<DistributorDeliveryListResponse> listDistributorDeliveries(@Body SearchCriteriaDTO criteria);

	/**
	 * Get details of a DistributorDelivery
	 * 
	 * @param deliveryID
	 * @return {@link DistributorDeliveryDetailsResponse}
	 */
	@GET("distributorDelivery/{id}")
	Call<DistributorDeliveryDetailsResponse> getDistributorDelivery(@Path(encoded = true, value = "id") Long deliveryID);

	/**
	 * Cancel a DistributorDelivery
	 * 
	 * @param id
	 * @return {@link BaseApproveResponse}
	 * 
	 */
	@GET("distributorDelivery/cancel/{id}")
	Call<BaseApproveResponse> cancelDistributorDelivery(@Path(encoded = true, value = "id") Long id);

	/**
	 * Get delivery advice
	 * 
	 * @param criteria delivery challan
	 * @return {@link DistributorDeliveryAdviceResponse}
	 */
	@POST("distributorDelivery/advice")
	Call<DistributorDeliveryAdviceResponse> getDistributorDeliveryAdvice(@Body DistributorDeliveryChallanDTO criteria);

	/**
	 * Approve a DistributorDelivery
	 * 
	 * @param criteria delivery challan
	 * @return {@link BaseApproveResponse}
	 */
	@POST("distributorDelivery/approve")
	Call<BaseApproveResponse> approveDistributorDelivery(@Body DistributorDeliveryChallanDTO criteria);

	/**
	 * Add a DistributorDelivery.
	 * 
	 * @param criteria delivery challan
	 * @return {@link BaseAddResponse}
	 */
	@POST("distributorDelivery/add")
	Call<BaseAddResponse> addDistributorDelivery(@Body DistributorDeliveryChallanDTO criteria);

}
