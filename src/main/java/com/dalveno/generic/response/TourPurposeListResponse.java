package com.dalveno.generic.response;

/**
 * Reply of {@code tourPurpose/list}: one page of TourPurpose rows in
 * {@link TourPurposeListResponseData}.
 */
public class TourPurposeListResponse extends BaseResponse {
    private TourPurposeListResponseData data;

    public TourPurposeListResponseData getData() {
        return data;
    }

    public void setData(TourPurposeListResponseData data) {
        this.data = data;
    }
}
