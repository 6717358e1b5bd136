package com.dalveno.generic.response;

/**
 * Reply of {@code academicDegree/list}: one page of AcademicDegree rows in
 * {@link DegreeListResponseData}.
 */
public class DegreeListResponse extends BaseResponse {
    private DegreeListResponseData data;

    public DegreeListResponseData getData() {
        return data;
    }

    public void setData(DegreeListResponseData data) {
        this.data = data;
    }
}
