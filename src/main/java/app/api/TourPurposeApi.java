/*
 * One POST endpoint that returns the tour purposes matching the search criteria sent in the
 * request body.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.POST;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.TourPurposeListResponse;
import retrofit2.Call;

public interface TourPurposeApi {
    @POST("tourPurpose/list")
    Call<TourPurposeListResponse> searchTourPurposes(@Body SearchCriteriaDTO searchCriteria);
}
