/*
 * One POST endpoint that returns the chemist types matching the search criteria sent in the
 * request body.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.POST;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ChemistTypeListResponse;
import retrofit2.Call;

public interface ChemistTypeApi {
    @POST("chemistType/list")
    Call<ChemistTypeListResponse> searchChemistTypes(@Body SearchCriteriaDTO searchCriteria);
}
