package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SiteTypeListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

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
	@POST("siteType/list")
	Call<SiteTypeListResponse> listSiteTypes(@Body SearchCriteriaDTO criteria);

}
