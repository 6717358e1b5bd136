package app.api;

import retrofit2.http.Body;
import retrofit2.http.POST;
import com.dalveno.generic.dto.ApprovePlanDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.ZaltaRoInfoDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.ZaltaRoListResponse;
import com.dalveno.generic.response.ZaltaRoListV2Response;
import retrofit2.Call;

/**
 * Tour plan (ZaltaRo) endpoints: the month's list (v1 and v2), submit, approve and approval update.
 */
public interface ZaltaRoApi {
    @POST("zaltaRo/list")
    Call<ZaltaRoListResponse> getZaltaRoList(@Body SearchCriteriaDTO searchCriteria);

    @POST("zaltaRo/listV2")
    Call<ZaltaRoListV2Response> getZaltaRoListV2(@Body SearchCriteriaDTO searchCriteria);

    /**
     * Submits the whole month (ZaltaRoInfoDTO with its days) in one call.
     */
    @POST("zaltaRo/submit")
    Call<BaseSuccessResponse> submitZaltaRo(@Body ZaltaRoInfoDTO zaltaRoInfo);

    @POST("zaltaRo/approve")
    Call<BaseSuccessResponse> approvePlan(@Body ApprovePlanDTO approvePlan);

    /**
     * Changes an earlier approval (approve or send back) of a month's plan.
     */
    @POST("zaltaRo/updateApprove")
    Call<BaseSuccessResponse> updatePlanApproval(@Body ApprovePlanDTO approvePlan);
}
