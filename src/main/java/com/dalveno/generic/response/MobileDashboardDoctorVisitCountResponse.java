package com.dalveno.generic.response;

/**
 * Reply of {@code dcr/mobile/dashboard/team/dcrCount}, {@code dcr/mobile/dashboard/self/dcrCount}:
 * the doctor visit counts of the dashboard, in
 * {@link MobileDashboardDoctorVisitCountResponseData}.
 */
public class MobileDashboardDoctorVisitCountResponse extends BaseResponse {
    private MobileDashboardDoctorVisitCountResponseData data;

    public MobileDashboardDoctorVisitCountResponseData getData() {
        return data;
    }

    public void setData(MobileDashboardDoctorVisitCountResponseData data) {
        this.data = data;
    }
}
