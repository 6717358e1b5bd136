package com.dalveno.generic.response;

/**
 * One page of ZaltaRo rows in {@link ZaltaRoListResponseData}.
 */
public class ZaltaRoListResponse extends BaseResponse {
    private ZaltaRoListResponseData data;

    public ZaltaRoListResponseData getData() {
        return data;
    }

    public void setData(ZaltaRoListResponseData data) {
        this.data = data;
    }
}
