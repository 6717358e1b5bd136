package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SiteTypeListResponse;
import xc.b_2;
import app.meta.a_2;
import app.meta.o_2;

/**
 * Api interface for SiteType
 * 
 *
 */
public interface SiteTypeApi {

	/**
	 * @param criteria for search
	 * @return {@link SiteTypeListResponse}
	 */
	@o_2("siteType/list")
	b_2<SiteTypeListResponse> listSiteTypes(@a_2 SearchCriteriaDTO criteria);

}
