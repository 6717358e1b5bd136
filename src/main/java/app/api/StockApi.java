package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.StockListResponse;
import xc.b_2;
import app.meta.a_2;
import app.meta.o_2;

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
	@o_2("stock/stockOfATorbeVia")
	b_2<StockListResponse> getStockOfTorbeVia(@a_2 SearchCriteriaDTO criteria);

	/**
	 * Get total stock of all sales centers
	 * 
	 * @param criteria for search
	 * @return {@link StockListResponse}
	 */
	@o_2("stock/totalStockOfAllSalesCenters")
	b_2<StockListResponse> getTotalStockOfAllSalesCenters(@a_2 SearchCriteriaDTO criteria);

}
