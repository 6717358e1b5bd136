package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SubSegmentListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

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
	@POST("subSegment/list")
	Call<SubSegmentListResponse> listSubSegments(@Body SearchCriteriaDTO criteria);

}
