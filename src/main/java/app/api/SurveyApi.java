/*
 * Reads surveys: a list filtered by criteria through a POST, and one survey's details through a
 * GET with its id in the path.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SurveyDetailsResponse;
import com.dalveno.generic.response.SurveyListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Api interface for surveys
 */
public interface SurveyApi {
    @POST("survey/list")
    Call<SurveyListResponse> getList(@Body SearchCriteriaDTO criteria);

    /**
     * With encoded = true the id goes into the path as it is; the digits of a Long need no
     * escaping.
     */
    @GET("survey/{id}")
    Call<SurveyDetailsResponse> getDetails(@Path(value = "id", encoded = true) Long id);
}
