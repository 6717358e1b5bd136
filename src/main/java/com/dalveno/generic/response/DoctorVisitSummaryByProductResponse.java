package com.dalveno.generic.response;

/**
 * Reply of {@code doctorVisit/summaryByProduct}: one page of DcrSummaryByProduct rows in
 * {@link DoctorVisitSummaryByProductResponseData}.
 */
public class DoctorVisitSummaryByProductResponse extends BaseResponse {
    private DoctorVisitSummaryByProductResponseData data;

    public DoctorVisitSummaryByProductResponseData getData() {
        return data;
    }

    public void setData(DoctorVisitSummaryByProductResponseData data) {
        this.data = data;
    }
}
