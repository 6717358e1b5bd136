/*
 * Declares six parameterless Retrofit GETs for dashboard figures. They come in team and self pairs
 * under three route prefixes, rx, dcr and order, and each pair shares one response type.
 */
package app.api;

import retrofit2.http.GET;
import com.dalveno.generic.response.MobileDashboardDoctorVisitCountResponse;
import com.dalveno.generic.response.MobileDashboardOrderCountAndAmountResponse;
import com.dalveno.generic.response.MobileDashboardRxAndPrescriberCountResponse;
import retrofit2.Call;

/**
 * API for mobile dashboard
 *
 *
 */
public interface MobileDashboardApi {

    @GET("rx/mobile/dashboard/team/rxAndPrescriberCount")
    Call<MobileDashboardRxAndPrescriberCountResponse> getTeamRxAndPrescriberCount();

    @GET("rx/mobile/dashboard/self/rxAndPrescriberCount")
    Call<MobileDashboardRxAndPrescriberCountResponse> getSelfRxAndPrescriberCount();

    @GET("dcr/mobile/dashboard/team/dcrCount")
    Call<MobileDashboardDoctorVisitCountResponse> getTeamDcrCount();

    @GET("dcr/mobile/dashboard/self/dcrCount")
    Call<MobileDashboardDoctorVisitCountResponse> getSelfDcrCount();

    /**
     * Unlike the count-only routes above, the order pair ends in countAndAmount and returns
     * MobileDashboardOrderCountAndAmountResponse.
     */
    @GET("order/mobile/dashboard/self/countAndAmount")
    Call<MobileDashboardOrderCountAndAmountResponse> getSelfOrderCountAndAmount();

    @GET("order/mobile/dashboard/team/countAndAmount")
    Call<MobileDashboardOrderCountAndAmountResponse> getTeamOrderCountAndAmount();
}
