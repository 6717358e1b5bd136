/*
 * One POST endpoint listing product campaigns by search criteria. It is marked deprecated, so code
 * that uses it gets compiler warnings.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.POST;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CampaignListResponse;
import retrofit2.Call;

@Deprecated
public interface ProductCampaignApi {
    @POST("productCampaign/list")
    Call<CampaignListResponse> searchProductCampaigns(@Body SearchCriteriaDTO searchCriteria);
}
