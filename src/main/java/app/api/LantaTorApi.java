package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.LantaTorListResponse;
import xc.b_2;
import app.meta.a_2;
import app.meta.o_2;

/**
 * Api interface for LantaTor
 * 
 *
 */
public interface LantaTorApi {

	/**
	 * @param criteria for search
	 * @return {@link LantaTorListResponse}
	 */
	@o_2("lantaTor/list")
	b_2<LantaTorListResponse> listDistributionRoutes(@a_2 SearchCriteriaDTO criteria);

}
