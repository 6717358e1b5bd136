package com.dalveno.generic.response;

/**
 * Reply of {@code doctorCategory/list}: one page of DoctorCategory rows in
 * {@link DoctorCategoryListResponseData}.
 */
public class DoctorCategoryListResponse extends BaseResponse {
    private DoctorCategoryListResponseData data;

    public DoctorCategoryListResponseData getData() {
        return data;
    }

    public void setData(DoctorCategoryListResponseData data) {
        this.data = data;
    }
}
