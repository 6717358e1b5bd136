/*
 * Retrofit declaration of one POST to campaign/list that sends the search criteria as the request
 * body.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CampaignListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Api interface for Campaign
 */
public interface CampaignApi {
    @POST("campaign/list")
    Call<CampaignListResponse> searchCampaigns(@Body SearchCriteriaDTO searchCriteria);
}
