/*
 * Reply envelope: the fields inherited from BaseResponse plus one data block holding the rows and
 * the paging fields.
 */
package com.dalveno.generic.response;

/**
 * One page of OrganizationBankAccount rows in {@link OrganizationBankAccountListResponseData}.
 */
public class OrganizationBankAccountListResponse extends BaseResponse {
    /**
     * Null until setData runs.
     */
    private OrganizationBankAccountListResponseData data;

    public OrganizationBankAccountListResponseData getData() {
        return data;
    }

    public void setData(OrganizationBankAccountListResponseData data) {
        this.data = data;
    }
}
