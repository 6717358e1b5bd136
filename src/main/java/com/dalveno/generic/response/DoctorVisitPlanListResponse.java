package com.dalveno.generic.response;

/**
 * Reply of {@code doctorVisitPlan/list}: one page of DoctorVisitPlan rows in
 * {@link DoctorVisitPlanListResponseData}.
 */
public class DoctorVisitPlanListResponse extends BaseResponse {
    private DoctorVisitPlanListResponseData data;

    public DoctorVisitPlanListResponseData getData() {
        return data;
    }

    public void setData(DoctorVisitPlanListResponseData data) {
        this.data = data;
    }
}
