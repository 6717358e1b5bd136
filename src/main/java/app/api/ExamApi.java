/*
 * Declares Retrofit calls for exams: listing by posted criteria, fetching one by id, paging
 * through the caller's own exams, checking whether a user has any exam, joining, and submitting
 * answers. The three calls that take a token send it as the access_token query parameter, not as a
 * header.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.Query;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.examV2.JoinExamRequest;
import com.dalveno.generic.dto.examV2.SubmitAnswerRequest;
import com.dalveno.generic.response.AnswerJoinResponse;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.ExamDetailsResponse;
import com.dalveno.generic.response.ExamListResponse;
import com.dalveno.generic.response.MyExamListResponse;
import com.dalveno.generic.response.UserHasAnyExamResponse;
import retrofit2.Call;

/**
 * API for exam
 *
 *
 */
public interface ExamApi {
    @POST("exam/list")
    Call<ExamListResponse> listExams(@Body SearchCriteriaDTO criteria);

    /**
     * With encoded = true the id's text goes into the path as is, without percent-encoding.
     * Retrofit rejects a null id.
     */
    @GET("exam/{id}")
    Call<ExamDetailsResponse> fetchExam(@Path(value = "id", encoded = true) Long id);

    /**
     * The page size, page number and UpComing flag are primitives, so they are always sent.
     * Retrofit leaves a null token out of the query.
     */
    @GET("exam/list/myExams")
    Call<MyExamListResponse> listMyExams(@Query("access_token") String token, @Query("PageNumber") int pageNumber, @Query("RecordsPerPage") int recordsPerPage, @Query("UpComing") boolean isUpComing);

    @GET("examRespondent/userHasAnyExam/{id}")
    Call<UserHasAnyExamResponse> checkUserHasAnyExam(@Path(value = "id", encoded = true) Long userId);

    @POST("answer/submitAnswer")
    Call<BaseAddResponse> submitAnswer(@Query("access_token") String token, @Body SubmitAnswerRequest data);

    @POST("answer/join")
    Call<AnswerJoinResponse> joinExam(@Query("access_token") String token, @Body JoinExamRequest data);
}
