package com.dalveno.generic.response;

/**
 * One page of ObneBex rows in {@link ObneBexListResponseData}.
 */
public class ObneBexListResponse extends BaseResponse {
    private ObneBexListResponseData data;

    public ObneBexListResponseData getData() {
        return data;
    }

    public void setData(ObneBexListResponseData data) {
        this.data = data;
    }
}
