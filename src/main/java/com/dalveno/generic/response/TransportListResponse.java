package com.dalveno.generic.response;

/**
 * Reply of {@code transport/list}: one page of Transport rows in
 * {@link TransportListResponseData}.
 */
public class TransportListResponse extends BaseResponse {
    private TransportListResponseData data;

    public TransportListResponseData getData() {
        return data;
    }

    public void setData(TransportListResponseData data) {
        this.data = data;
    }
}
