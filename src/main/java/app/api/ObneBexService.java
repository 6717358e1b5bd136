/*
 * Declares one Retrofit call that posts search criteria as JSON to obneBex/list and yields an
 * ObneBexListResponse.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ObneBexListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Api interface for ObneBex
 */
public interface ObneBexService {
    @POST("obneBex/list")
    Call<ObneBexListResponse> list(@Body SearchCriteriaDTO searchCriteria);
}
