package com.dalveno.generic.response;

/**
 * Reply shared by 6 endpoints (e.g. {@code doctorVisitPlan/manage}): whether the request went
 * through, in {@link BaseSuccessResponseData}.
 */
public class BaseSuccessResponse extends BaseResponse {
    private BaseSuccessResponseData data;

    public BaseSuccessResponseData getData() {
        return data;
    }

    public void setData(BaseSuccessResponseData data) {
        this.data = data;
    }
}
