package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketProductSalesTargetListOfQuarterResponse;
import com.dalveno.generic.response.MarketProductSalesTargetListResponse;
import xc.b_2;
import app.meta.a_2;
import app.meta.o_2;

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
	@o_2("marketProductSalesTarget/list")
	b_2<MarketProductSalesTargetListResponse> listMarketProductSalesTargets(@a_2 SearchCriteriaDTO criteria);

	/**
	 * @param criteria for search
	 * @return {@link MarketProductSalesTargetListOfQuarterResponse}
	 */
	@o_2("marketProductSalesTarget/listOfQuarter")
	b_2<MarketProductSalesTargetListOfQuarterResponse> listMarketProductSalesTargetsOfQuarter(@a_2 SearchCriteriaDTO criteria);

}
