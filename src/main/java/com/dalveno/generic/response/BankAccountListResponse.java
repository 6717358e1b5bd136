package com.dalveno.generic.response;

/**
 * One page of BankAccount rows in {@link BankAccountListResponseData}.
 */
public class BankAccountListResponse extends BaseResponse {
    private BankAccountListResponseData data;

    public BankAccountListResponseData getData() {
        return data;
    }

    public void setData(BankAccountListResponseData data) {
        this.data = data;
    }
}
