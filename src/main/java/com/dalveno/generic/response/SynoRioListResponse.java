package com.dalveno.generic.response;

/**
 * Reply of {@code synoRio/list}: one page of SynoRio rows in {@link SynoRioListResponseData}.
 */
public class SynoRioListResponse extends BaseResponse {
    private SynoRioListResponseData data;

    public SynoRioListResponseData getData() {
        return data;
    }

    public void setData(SynoRioListResponseData data) {
        this.data = data;
    }
}
