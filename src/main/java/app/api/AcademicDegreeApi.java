/*
 * Declares one Retrofit POST that sends search criteria as the body to academicDegree/list and
 * expects a DegreeListResponse.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.POST;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DegreeListResponse;
import retrofit2.Call;

/**
 * API for academic degree
 *
 *
 */
public interface AcademicDegreeApi {
    @POST("academicDegree/list")
    Call<DegreeListResponse> listAcademicDegrees(@Body SearchCriteriaDTO criteria);
}
