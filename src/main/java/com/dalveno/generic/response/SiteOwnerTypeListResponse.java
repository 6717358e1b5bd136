package com.dalveno.generic.response;

/**
 * Reply of {@code siteOwnerType/list}: one page of SiteOwnerType rows in
 * {@link SiteOwnerTypeListResponseData}.
 */
public class SiteOwnerTypeListResponse extends BaseResponse {
    private SiteOwnerTypeListResponseData data;

    public SiteOwnerTypeListResponseData getData() {
        return data;
    }

    public void setData(SiteOwnerTypeListResponseData data) {
        this.data = data;
    }
}
