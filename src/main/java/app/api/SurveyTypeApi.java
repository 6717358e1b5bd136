package app.api;

import retrofit2.http.Body;
import retrofit2.http.POST;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SurveyTypeListResponse;
import retrofit2.Call;

/**
 * Survey type lookup: one POST with the search criteria as the JSON body.
 */
public interface SurveyTypeApi {
    @POST("surveyType/list")
    Call<SurveyTypeListResponse> searchSurveyTypes(@Body SearchCriteriaDTO searchCriteria);
}
