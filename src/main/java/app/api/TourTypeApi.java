/*
 * One POST endpoint that returns the tour types matching the search criteria sent in the request
 * body.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.POST;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.TourTypeListResponse;
import retrofit2.Call;

public interface TourTypeApi {
    @POST("tourType/list")
    Call<TourTypeListResponse> searchTourTypes(@Body SearchCriteriaDTO searchCriteria);
}
