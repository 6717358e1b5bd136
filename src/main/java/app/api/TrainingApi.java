/*
 * Retrofit endpoints for trainings: search, details by id, a search over subordinates' trainings,
 * and adding a comment. Both searches return TrainingListResponse, so callers can handle either
 * list with the same code.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.TrainingActivityDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.TrainingDetailsResponse;
import com.dalveno.generic.response.TrainingListResponse;
import retrofit2.Call;

public interface TrainingApi {
    @POST("training/list")
    Call<TrainingListResponse> searchTrainings(@Body SearchCriteriaDTO searchCriteria);

    @GET("training/{id}")
    Call<TrainingDetailsResponse> getTrainingDetails(@Path(value = "id", encoded = true) Long id);

    @POST("training/listOfSubordinates")
    Call<TrainingListResponse> searchSubordinateTrainings(@Body SearchCriteriaDTO searchCriteria);

    /**
     * A comment is posted as a TrainingActivityDTO and answered with BaseAddResponse.
     */
    @POST("training/comment")
    Call<BaseAddResponse> addTrainingComment(@Body TrainingActivityDTO trainingActivityDTO);
}
