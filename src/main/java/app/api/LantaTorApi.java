package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.LantaTorListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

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
	@POST("lantaTor/list")
	Call<LantaTorListResponse> listDistributionRoutes(@Body SearchCriteriaDTO criteria);

}
