package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SubSegmentListResponse;
import xc.b_2;
import app.meta.a_2;
import app.meta.o_2;

/**
 * Api interface for SubSegment
 * 
 *
 */
public interface SubSegmentApi {

	/**
	 * @param criteria for search
	 * @return {@link SubSegmentListResponse}
	 */
	@o_2("subSegment/list")
	b_2<SubSegmentListResponse> listSubSegments(@a_2 SearchCriteriaDTO criteria);

}
