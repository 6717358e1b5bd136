package com.dalveno.generic.response;

/**
 * Reply of {@code expenseClaim/list}: one page of ExpenseClaim rows in
 * {@link ExpenseClaimListResponseData}.
 */
public class ExpenseClaimListResponse extends BaseResponse {
    private ExpenseClaimListResponseData data;

    public ExpenseClaimListResponseData getData() {
        return data;
    }

    public void setData(ExpenseClaimListResponseData data) {
        this.data = data;
    }
}
