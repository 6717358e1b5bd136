package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketProductSalesTargetListOfQuarterResponse;
import com.dalveno.generic.response.MarketProductSalesTargetListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Api interface for MarketProductSalesTarget
 * 
 *
 */
public interface MarketProductSalesTargetApi {

	/**
	 * @param criteria for search
	 * @return {@link MarketProductSalesTargetListResponse}
	 */
	@POST("marketProductSalesTarget/list")
	Call<MarketProductSalesTargetListResponse> listMarketProductSalesTargets(@Body SearchCriteriaDTO criteria);

	/**
	 * @param criteria for search
	 * @return {@link MarketProductSalesTargetListOfQuarterResponse}
	 */
	@POST("marketProductSalesTarget/listOfQuarter")
	Call<MarketProductSalesTargetListOfQuarterResponse> listMarketProductSalesTargetsOfQuarter(@Body SearchCriteriaDTO criteria);

}
