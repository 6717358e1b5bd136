/*
 * Declares one Retrofit POST that sends search criteria to visitType/list and expects a
 * VisitTypeListResponse.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.POST;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.VisitTypeListResponse;
import retrofit2.Call;

/**
 * API for visit type
 *
 *
 */
public interface VisitTypeApi {
    @POST("visitType/list")
    Call<VisitTypeListResponse> listVisitTypes(@Body SearchCriteriaDTO criteria);
}
