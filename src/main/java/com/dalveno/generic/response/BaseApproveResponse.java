package com.dalveno.generic.response;

/**
 * Reply shared by 21 endpoints (e.g. {@code doctorVisitPlan/approve}): whether the approval went
 * through, in {@link BaseApproveResponseData}.
 */
public class BaseApproveResponse extends BaseResponse {
    private BaseApproveResponseData data;

    public BaseApproveResponseData getData() {
        return data;
    }

    public void setData(BaseApproveResponseData data) {
        this.data = data;
    }
}
