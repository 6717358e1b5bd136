package com.dalveno.generic.response;

/**
 * Reply of {@code lantaTor/list}: one page of LantaTor rows in {@link LantaTorListResponseData}.
 */
public class LantaTorListResponse extends BaseResponse {
    private LantaTorListResponseData data;

    public LantaTorListResponseData getData() {
        return data;
    }

    public void setData(LantaTorListResponseData data) {
        this.data = data;
    }
}
