/*
 * One POST endpoint that returns the competitor products matching the search criteria sent in the
 * request body.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.POST;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CompetitorProductListResponse;
import retrofit2.Call;

public interface CompetitorProductApi {
    @POST("competitorProduct/list")
    Call<CompetitorProductListResponse> searchCompetitorProducts(@Body SearchCriteriaDTO searchCriteria);
}
