package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketSalesTargetListResponse;
import xc.b_2;
import app.meta.a_2;
import app.meta.o_2;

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
	@o_2("marketSalesTarget/list")
	b_2<MarketSalesTargetListResponse> listMarketSalesTargets(@a_2 SearchCriteriaDTO criteria);

}
