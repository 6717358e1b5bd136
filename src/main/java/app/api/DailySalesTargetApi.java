/*
 * Declares one Retrofit POST that sends search criteria as the body to dailySalesTarget/list and
 * expects a DailySalesTargetListResponse.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.POST;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DailySalesTargetListResponse;
import retrofit2.Call;

/**
 * API for daily sales target
 *
 *
 */
public interface DailySalesTargetApi {
    @POST("dailySalesTarget/list")
    Call<DailySalesTargetListResponse> listDailySalesTargets(@Body SearchCriteriaDTO criteria);
}
