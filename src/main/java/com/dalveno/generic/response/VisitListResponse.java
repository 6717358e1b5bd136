package com.dalveno.generic.response;

/**
 * Reply of {@code visit/list}: one page of Visit rows in {@link VisitListResponseData}.
 */
public class VisitListResponse extends BaseResponse {
    private VisitListResponseData data;

    public VisitListResponseData getData() {
        return data;
    }

    public void setData(VisitListResponseData data) {
        this.data = data;
    }
}
