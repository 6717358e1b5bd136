package app.api;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.MarketDetailsResponse;
import com.dalveno.generic.response.MarketListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Api interface for Market
 * 
 *
 */
public interface MarketApi {
	/**
	 * Get Market list
	 * 
	 * @param criteria for search
	 * @return {@link MarketListResponse}
	 */
	@POST("market/list")
	Call<MarketListResponse> listMarkets(@Body SearchCriteriaDTO criteria);

	/**
	 * Get Market
	 * 
	 * @param id of a Market
	 * @return {@link MarketDetailsResponse}
	 */
	@GET("market/{id}")
	Call<MarketDetailsResponse> getMarket(@Path(encoded = true, value = "id") Long id);

	/**
	 * Add Market
	 * 
	 * @param market
	 * @return {@link BaseAddResponse}
	 */
	@POST("market/add")
	Call<BaseAddResponse> addMarket(@Body MarketDTO market);

}
