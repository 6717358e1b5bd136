/*
 * Same envelope shape: the inherited BaseResponse fields plus a data block that carries the
 * settings rows and their paging.
 */
package com.dalveno.generic.response;

/**
 * One page of ModularSettings rows in {@link OrganizationSettingsListResponseData}.
 */
public class OrganizationSettingsListResponse extends BaseResponse {
    /**
     * Null until setData runs.
     */
    private OrganizationSettingsListResponseData data;

    public OrganizationSettingsListResponseData getData() {
        return data;
    }

    public void setData(OrganizationSettingsListResponseData data) {
        this.data = data;
    }
}
