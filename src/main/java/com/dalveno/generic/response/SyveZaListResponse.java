package com.dalveno.generic.response;

/**
 * Reply of {@code syveZa/list}: one page of SyveZa rows in {@link SyveZaListResponseData}.
 */
public class SyveZaListResponse extends BaseResponse {
    private SyveZaListResponseData data;

    public SyveZaListResponseData getData() {
        return data;
    }

    public void setData(SyveZaListResponseData data) {
        this.data = data;
    }
}
