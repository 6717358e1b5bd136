package com.dalveno.generic.response;

/**
 * Reply of {@code doctorVisit/list}: one page of DoctorVisit rows in
 * {@link DoctorVisitListResponseData}.
 */
public class DoctorVisitListResponse extends BaseResponse {
    private DoctorVisitListResponseData data;

    public DoctorVisitListResponseData getData() {
        return data;
    }

    public void setData(DoctorVisitListResponseData data) {
        this.data = data;
    }
}
