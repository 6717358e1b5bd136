package com.dalveno.generic.response;

/**
 * Reply of {@code tourType/list}: one page of TourType rows in {@link TourTypeListResponseData}.
 */
public class TourTypeListResponse extends BaseResponse {
    private TourTypeListResponseData data;

    public TourTypeListResponseData getData() {
        return data;
    }

    public void setData(TourTypeListResponseData data) {
        this.data = data;
    }
}
