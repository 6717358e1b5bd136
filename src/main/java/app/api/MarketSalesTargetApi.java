package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketSalesTargetListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Api interface for MarketSalesTarget
 * 
 *
 */
public interface MarketSalesTargetApi {

	/**
	 * @param criteria for search
	 * @return {@link MarketSalesTargetListResponse}
	 */
	@POST("marketSalesTarget/list")
	Call<MarketSalesTargetListResponse> listMarketSalesTargets(@Body SearchCriteriaDTO criteria);

}
