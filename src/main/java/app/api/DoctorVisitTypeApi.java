/*
 * One POST endpoint that returns the doctor visit types matching the search criteria sent in the
 * request body.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.POST;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorVisitTypeListResponse;
import retrofit2.Call;

public interface DoctorVisitTypeApi {
    @POST("doctorVisitType/list")
    Call<DoctorVisitTypeListResponse> searchDoctorVisitTypes(@Body SearchCriteriaDTO searchCriteria);
}
