/*
 * One POST endpoint that returns the prescription types matching the search criteria sent in the
 * request body.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.POST;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PrescriptionTypeListResponse;
import retrofit2.Call;

public interface PrescriptionTypeApi {
    @POST("prescriptionType/list")
    Call<PrescriptionTypeListResponse> searchPrescriptionTypes(@Body SearchCriteriaDTO searchCriteria);
}
