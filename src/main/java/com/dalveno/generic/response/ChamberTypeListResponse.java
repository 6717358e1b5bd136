package com.dalveno.generic.response;

/**
 * One page of ChamberType rows in {@link ChamberTypeListResponseData}.
 */
public class ChamberTypeListResponse extends BaseResponse {
    private ChamberTypeListResponseData data;

    public ChamberTypeListResponseData getData() {
        return data;
    }

    public void setData(ChamberTypeListResponseData data) {
        this.data = data;
    }
}
