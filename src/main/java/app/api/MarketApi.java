package app.api;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.MarketDetailsResponse;
import com.dalveno.generic.response.MarketListResponse;
import xc.b_2;
import app.meta.a_2;
import app.meta.f_2;
import app.meta.o_2;
import app.meta.s_2;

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
	@o_2("market/list")
	b_2<MarketListResponse> listMarkets(@a_2 SearchCriteriaDTO criteria);

	/**
	 * Get Market
	 * 
	 * @param id of a Market
	 * @return {@link MarketDetailsResponse}
	 */
	@f_2("market/{id}")
	b_2<MarketDetailsResponse> getMarket(@s_2(encoded = true, value = "id") Long id);

	/**
	 * Add Market
	 * 
	 * @param market
	 * @return {@link BaseAddResponse}
	 */
	@o_2("market/add")
	b_2<BaseAddResponse> addMarket(@a_2 MarketDTO market);

}
