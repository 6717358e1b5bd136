package com.dalveno.generic.response;

/**
 * Reply of {@code weekend/requestList}: one page of WeekendRequest rows in
 * {@link WeekendRequestListResponseData}.
 */
public class WeekendRequestListResponse extends BaseResponse {
    private WeekendRequestListResponseData data;

    public WeekendRequestListResponseData getData() {
        return data;
    }

    public void setData(WeekendRequestListResponseData data) {
        this.data = data;
    }
}
