package com.dalveno.generic.response;

/**
 * Reply of {@code doctorVisit/summaryByDoctor}: one page of DcrSummaryByDoctor rows in
 * {@link DoctorVisitSummaryByDoctorResponseData}.
 */
public class DoctorVisitSummaryByDoctorResponse extends BaseResponse {
    private DoctorVisitSummaryByDoctorResponseData data;

    public DoctorVisitSummaryByDoctorResponseData getData() {
        return data;
    }

    public void setData(DoctorVisitSummaryByDoctorResponseData data) {
        this.data = data;
    }
}
