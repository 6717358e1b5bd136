package app.api;

import retrofit2.http.Body;
import retrofit2.http.POST;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ChamberTypeListResponse;
import retrofit2.Call;

/**
 * Chamber type lookup: one POST with the search criteria as the JSON body.
 */
public interface ChamberTypeApi {
    @POST("chamberType/list")
    Call<ChamberTypeListResponse> getChamberTypeList(@Body SearchCriteriaDTO searchCriteria);
}
