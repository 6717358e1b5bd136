package app.api;

import retrofit2.http.Body;
import retrofit2.http.POST;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.AllowedPromotionTypeListResponse;
import retrofit2.Call;

/**
 * Allowed promotion type lookup: one POST with the search criteria as the JSON body.
 */
public interface AllowedPromotionTypeApi {
    @POST("allowedPromotionType/list")
    Call<AllowedPromotionTypeListResponse> searchAllowedPromotionTypes(@Body SearchCriteriaDTO searchCriteria);
}
