package com.dalveno.generic.response;

/**
 * Reply of {@code ixteBex/summaryReport}: one page of IxteBexSummaryReport rows in
 * {@link IxteBexSummaryByDoctorResponseData}.
 */
public class IxteBexSummaryByDoctorResponse extends BaseResponse {
    private IxteBexSummaryByDoctorResponseData data;

    public IxteBexSummaryByDoctorResponseData getData() {
        return data;
    }

    public void setData(IxteBexSummaryByDoctorResponseData data) {
        this.data = data;
    }
}
