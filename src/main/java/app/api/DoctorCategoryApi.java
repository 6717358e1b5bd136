package app.api;

import retrofit2.http.Body;
import retrofit2.http.POST;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorCategoryListResponse;
import retrofit2.Call;

/**
 * Doctor category lookup: one POST with the search criteria as the JSON body.
 */
public interface DoctorCategoryApi {
    @POST("doctorCategory/list")
    Call<DoctorCategoryListResponse> searchDoctorCategories(@Body SearchCriteriaDTO searchCriteria);
}
