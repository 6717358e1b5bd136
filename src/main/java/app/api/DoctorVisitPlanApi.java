/*
 * Retrofit endpoints for doctor visit plans: search, approval with an ApprovePlanDTO, and a manage
 * call that posts a whole DoctorVisitPlanDTO. Approval returns BaseApproveResponse while manage
 * returns BaseSuccessResponse, so their results are read through different types.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.POST;
import com.dalveno.generic.dto.ApprovePlanDTO;
import com.dalveno.generic.dto.DoctorVisitPlanDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.DoctorVisitPlanListResponse;
import retrofit2.Call;

public interface DoctorVisitPlanApi {
    @POST("doctorVisitPlan/list")
    Call<DoctorVisitPlanListResponse> searchDoctorVisitPlans(@Body SearchCriteriaDTO searchCriteria);

    @POST("doctorVisitPlan/approve")
    Call<BaseApproveResponse> approveDoctorVisitPlan(@Body ApprovePlanDTO approvePlan);

    @POST("doctorVisitPlan/manage")
    Call<BaseSuccessResponse> manageDoctorVisitPlan(@Body DoctorVisitPlanDTO doctorVisitPlan);
}
