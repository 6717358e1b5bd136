package com.dalveno.generic.response;

/**
 * Reply of {@code doctor/list}: one page of Doctor rows in {@link DoctorListResponseData}.
 */
public class DoctorListResponse extends BaseResponse {
    private DoctorListResponseData data;

    public DoctorListResponseData getData() {
        return data;
    }

    public void setData(DoctorListResponseData data) {
        this.data = data;
    }
}
