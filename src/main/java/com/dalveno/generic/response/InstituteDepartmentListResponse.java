package com.dalveno.generic.response;

/**
 * Reply of {@code instituteDepartment/list}: one page of InstituteDepartment rows in
 * {@link InstituteDepartmentListResponseData}.
 */
public class InstituteDepartmentListResponse extends BaseResponse {
    private InstituteDepartmentListResponseData data;

    public InstituteDepartmentListResponseData getData() {
        return data;
    }

    public void setData(InstituteDepartmentListResponseData data) {
        this.data = data;
    }
}
