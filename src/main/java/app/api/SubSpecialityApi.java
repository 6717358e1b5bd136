package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SubSpecialityListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Api interface for SubSpeciality
 * 
 *
 */
public interface SubSpecialityApi {

	/**
	 * @param criteria for search
	 * @return {@link SubSpecialityListResponse}
	 */
	@POST("subSpeciality/list")
	Call<SubSpecialityListResponse> listSubSpecialities(@Body SearchCriteriaDTO criteria);

}
