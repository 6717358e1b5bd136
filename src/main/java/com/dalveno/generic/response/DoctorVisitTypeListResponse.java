package com.dalveno.generic.response;

/**
 * Reply of {@code doctorVisitType/list}: one page of DoctorVisitType rows in
 * {@link DoctorVisitTypeListResponseData}.
 */
public class DoctorVisitTypeListResponse extends BaseResponse {
    private DoctorVisitTypeListResponseData data;

    public DoctorVisitTypeListResponseData getData() {
        return data;
    }

    public void setData(DoctorVisitTypeListResponseData data) {
        this.data = data;
    }
}
