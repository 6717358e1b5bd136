package com.dalveno.generic.response;

/**
 * The organization with its Android app info, in {@link OrganizationAndroidAppInfoResponseData}.
 */
public class OrganizationAndroidAppInfoResponse extends BaseResponse {
    private OrganizationAndroidAppInfoResponseData data;

    public OrganizationAndroidAppInfoResponseData getData() {
        return data;
    }

    public void setData(OrganizationAndroidAppInfoResponseData data) {
        this.data = data;
    }
}
