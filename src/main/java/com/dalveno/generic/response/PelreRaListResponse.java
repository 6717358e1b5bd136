package com.dalveno.generic.response;

/**
 * One page of PelreRa rows in {@link PelreRaListResponseData}.
 */
public class PelreRaListResponse extends BaseResponse {
    private PelreRaListResponseData data;

    public PelreRaListResponseData getData() {
        return data;
    }

    public void setData(PelreRaListResponseData data) {
        this.data = data;
    }
}
