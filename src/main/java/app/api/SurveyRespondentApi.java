/*
 * Reads and writes survey respondents: list by criteria, details by id, add, edit and approve,
 * each a Retrofit call whose argument goes into the body or the path.
 */
package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SurveyRespondentDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.SurveyRespondentDetailsResponse;
import com.dalveno.generic.response.SurveyRespondentListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Api interface for survey respondents (the answers given to a survey)
 */
public interface SurveyRespondentApi {
    @POST("surveyRespondent/list")
    Call<SurveyRespondentListResponse> getList(@Body SearchCriteriaDTO criteria);

    /**
     * The Long id is placed into the path without escaping (encoded = true), which its digits do
     * not need.
     */
    @GET("surveyRespondent/{id}")
    Call<SurveyRespondentDetailsResponse> getDetails(@Path(value = "id", encoded = true) Long id);

    @POST("surveyRespondent/add")
    Call<BaseAddResponse> add(@Body SurveyRespondentDTO data);

    /**
     * update posts to the edit path and, like add, answers with a BaseAddResponse.
     */
    @POST("surveyRespondent/edit")
    Call<BaseAddResponse> update(@Body SurveyRespondentDTO data);

    @POST("surveyRespondent/approve")
    Call<BaseApproveResponse> approve(@Body ApproveDisapproveDTO data);
}
