package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SpecialityListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Api interface for Speciality
 * 
 *
 */
public interface SpecialityApi {
	/**
	 * Get Speciality list
	 * 
	 * @param criteria for search
	 * @return {@link SpecialityListResponse}
	 */
	@POST("speciality/list")
	Call<SpecialityListResponse> listSpecialities(@Body SearchCriteriaDTO criteria);
}
