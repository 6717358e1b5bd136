package com.dalveno.generic.response;

/**
 * Reply of {@code distributorBankAccount/list}: one page of DistributorBankAccount rows in
 * {@link DistributorBankAccountListResponseData}.
 */
public class DistributorBankAccountListResponse extends BaseResponse {
    private DistributorBankAccountListResponseData data;

    public DistributorBankAccountListResponseData getData() {
        return data;
    }

    public void setData(DistributorBankAccountListResponseData data) {
        this.data = data;
    }
}
