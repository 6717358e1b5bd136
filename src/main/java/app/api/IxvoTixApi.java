/*
 * Declares one Retrofit POST that sends search criteria to ixvoTix/list and expects an
 * IxvoTixListResponse.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.POST;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.IxvoTixListResponse;
import retrofit2.Call;

/**
 * API for daily shift
 *
 *
 */
public interface IxvoTixApi {
    @POST("ixvoTix/list")
    Call<IxvoTixListResponse> listDailyShifts(@Body SearchCriteriaDTO criteria);
}
