package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SpecialityListResponse;
import xc.b_2;
import app.meta.a_2;
import app.meta.o_2;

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
	@o_2("speciality/list")
	b_2<SpecialityListResponse> listSpecialities(@a_2 SearchCriteriaDTO criteria);
}
