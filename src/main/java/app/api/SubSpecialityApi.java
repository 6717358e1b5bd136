package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SubSpecialityListResponse;
import xc.b_2;
import app.meta.a_2;
import app.meta.o_2;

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
	@o_2("subSpeciality/list")
	b_2<SubSpecialityListResponse> listSubSpecialities(@a_2 SearchCriteriaDTO criteria);

}
