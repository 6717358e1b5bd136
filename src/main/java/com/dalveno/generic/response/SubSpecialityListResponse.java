package com.dalveno.generic.response;

/**
 * Reply of {@code subSpeciality/list}: one page of SubSpeciality rows in
 * {@link SubSpecialityListResponseData}.
 */
public class SubSpecialityListResponse extends BaseResponse {
    private SubSpecialityListResponseData data;

    public SubSpecialityListResponseData getData() {
        return data;
    }

    public void setData(SubSpecialityListResponseData data) {
        this.data = data;
    }
}
