/*
 * Declares one Retrofit GET for result/myAnswerPaper that sends the token as access_token and the
 * exam id as ExamId query parameters.
 */
package app.api;

import retrofit2.http.GET;
import retrofit2.http.Query;
import com.dalveno.generic.response.ExamResultMyAnswerPaperResponse;
import retrofit2.Call;

/**
 * API for exam result
 *
 *
 */
public interface ExamResultApi {
    @GET("result/myAnswerPaper")
    Call<ExamResultMyAnswerPaperResponse> getMyAnswerPaper(@Query("access_token") String token, @Query("ExamId") Long examId);
}
