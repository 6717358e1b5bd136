/*
 * Declares one Retrofit POST that sends search criteria as the body to siteOwnerType/list and
 * expects a SiteOwnerTypeListResponse.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.POST;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SiteOwnerTypeListResponse;
import retrofit2.Call;

/**
 * API for site owner type
 *
 *
 */
public interface SiteOwnerTypeApi {
    @POST("siteOwnerType/list")
    Call<SiteOwnerTypeListResponse> listSiteOwnerTypes(@Body SearchCriteriaDTO criteria);
}
