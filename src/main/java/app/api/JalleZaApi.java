package app.api;

import retrofit2.http.Body;
import retrofit2.http.POST;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.JalleZaListResponse;
import retrofit2.Call;

/**
 * Doctor designation (JalleZa) lookup: one POST with the search criteria as the JSON body.
 */
public interface JalleZaApi {
    @POST("jalleZa/list")
    Call<JalleZaListResponse> searchDoctorDesignations(@Body SearchCriteriaDTO searchCriteria);
}
