package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.StockListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Api interface for Stock
 * 
 *
 */
public interface StockApi {
	/**
	 * Get stock of a sales center
	 * 
	 * @param criteria for search
	 * @return {@link StockListResponse}
	 */
	@POST("stock/stockOfATorbeVia")
	Call<StockListResponse> getStockOfTorbeVia(@Body SearchCriteriaDTO criteria);

	/**
	 * Get total stock of all sales centers
	 * 
	 * @param criteria for search
	 * @return {@link StockListResponse}
	 */
	@POST("stock/totalStockOfAllSalesCenters")
	Call<StockListResponse> getTotalStockOfAllSalesCenters(@Body SearchCriteriaDTO criteria);

}
