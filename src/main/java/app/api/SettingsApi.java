package app.api;

import retrofit2.http.Body;
import retrofit2.http.POST;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.OrganizationSettingsListResponse;
import retrofit2.Call;

/**
 * The organisation's modular settings: one POST with the search criteria as the JSON body.
 */
public interface SettingsApi {
    @POST("organizationSettings/list")
    Call<OrganizationSettingsListResponse> getSettingsList(@Body SearchCriteriaDTO searchCriteria);
}
