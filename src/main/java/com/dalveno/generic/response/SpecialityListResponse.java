package com.dalveno.generic.response;

/**
 * Reply of {@code speciality/list}: one page of Speciality rows in
 * {@link SpecialityListResponseData}.
 */
public class SpecialityListResponse extends BaseResponse {
    private SpecialityListResponseData data;

    public SpecialityListResponseData getData() {
        return data;
    }

    public void setData(SpecialityListResponseData data) {
        this.data = data;
    }
}
