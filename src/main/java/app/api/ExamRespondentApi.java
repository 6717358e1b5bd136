/*
 * Declares Retrofit calls for exam respondents: list by posted criteria, fetch one by id, edit and
 * add. Each call returns a typed Call that the caller must execute or enqueue.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.GET;
import retrofit2.http.Path;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SurveyRespondentDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.ExamRespondentDetailsResponse;
import com.dalveno.generic.response.ExamRespondentListResponse;
import retrofit2.Call;

/**
 * API for exam respondent
 *
 *
 */
public interface ExamRespondentApi {
    @POST("examRespondent/list")
    Call<ExamRespondentListResponse> listExamRespondents(@Body SearchCriteriaDTO criteria);

    @GET("examRespondent/{id}")
    Call<ExamRespondentDetailsResponse> fetchExamRespondent(@Path(value = "id", encoded = true) Long id);

    /**
     * Edit and add both post the same body type, SurveyRespondentDTO, and both expect a
     * BaseAddResponse.
     */
    @POST("examRespondent/edit")
    Call<BaseAddResponse> editExamRespondent(@Body SurveyRespondentDTO data);

    @POST("examRespondent/add")
    Call<BaseAddResponse> addExamRespondent(@Body SurveyRespondentDTO data);
}
