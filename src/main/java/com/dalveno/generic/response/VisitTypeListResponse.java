package com.dalveno.generic.response;

/**
 * Reply of {@code visitType/list}: one page of VisitType rows in
 * {@link VisitTypeListResponseData}.
 */
public class VisitTypeListResponse extends BaseResponse {
    private VisitTypeListResponseData data;

    public VisitTypeListResponseData getData() {
        return data;
    }

    public void setData(VisitTypeListResponseData data) {
        this.data = data;
    }
}
