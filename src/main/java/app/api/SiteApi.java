/*
 * Declares Retrofit calls for sites: list by posted criteria, fetch one by id, add, and update
 * location.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SiteDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.SiteDetailsResponse;
import com.dalveno.generic.response.SiteListResponse;
import retrofit2.Call;

/**
 * API for site
 *
 *
 */
public interface SiteApi {
    @POST("site/list")
    Call<SiteListResponse> listSites(@Body SearchCriteriaDTO criteria);

    @GET("site/{id}")
    Call<SiteDetailsResponse> fetchSite(@Path(value = "id", encoded = true) Long id);

    @POST("site/add")
    Call<BaseAddResponse> addSite(@Body SiteDTO data);

    /**
     * The location update posts the same SiteDTO type as add and expects the same BaseAddResponse.
     */
    @POST("site/updateLocation")
    Call<BaseAddResponse> updateSiteLocation(@Body SiteDTO data);
}
