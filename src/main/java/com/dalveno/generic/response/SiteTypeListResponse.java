package com.dalveno.generic.response;

/**
 * Reply of {@code siteType/list}: one page of SiteType rows in {@link SiteTypeListResponseData}.
 */
public class SiteTypeListResponse extends BaseResponse {
    private SiteTypeListResponseData data;

    public SiteTypeListResponseData getData() {
        return data;
    }

    public void setData(SiteTypeListResponseData data) {
        this.data = data;
    }
}
