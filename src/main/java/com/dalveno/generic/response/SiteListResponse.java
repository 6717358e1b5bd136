package com.dalveno.generic.response;

/**
 * Reply of {@code site/list}: one page of Site rows in {@link SiteListResponseData}.
 */
public class SiteListResponse extends BaseResponse {
    private SiteListResponseData data;

    public SiteListResponseData getData() {
        return data;
    }

    public void setData(SiteListResponseData data) {
        this.data = data;
    }
}
