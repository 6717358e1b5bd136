/*
 * Declares one Retrofit POST that sends search criteria to torbeVia/list and expects a
 * TorbeViaListResponse.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.POST;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.TorbeViaListResponse;
import retrofit2.Call;

/**
 * API for sales center
 *
 *
 */
public interface TorbeViaApi {
    @POST("torbeVia/list")
    Call<TorbeViaListResponse> listSalesCenters(@Body SearchCriteriaDTO criteria);
}
