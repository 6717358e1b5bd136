/*
 * Declares two Retrofit POSTs on the dailyPelreRa routes. One lists records by search criteria,
 * and the other sends a DailyPelreRaDTO to the manage route. The @Deprecated mark makes each use
 * of the interface draw a compiler warning.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.POST;
import com.dalveno.generic.dto.DailyPelreRaDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.DailyPelreRaListResponse;
import retrofit2.Call;

/**
 * API for daily ta-da claim
 *
 *
 */
@Deprecated
public interface DailyPelreRaApi {
    @POST("dailyPelreRa/list")
    Call<DailyPelreRaListResponse> listDailyTaDaClaims(@Body SearchCriteriaDTO criteria);

    @POST("dailyPelreRa/manage")
    Call<BaseAddResponse> manageDailyPelreRa(@Body DailyPelreRaDTO data);
}
