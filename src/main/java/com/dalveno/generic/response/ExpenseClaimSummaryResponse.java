package com.dalveno.generic.response;

/**
 * Reply of {@code expenseClaim/getMonthlyTaDaAndMileageOfUser}: the monthly TA/DA and mileage
 * summary of the user, in {@link ExpenseClaimSummaryResponseData}.
 */
public class ExpenseClaimSummaryResponse extends BaseResponse {
    private ExpenseClaimSummaryResponseData data;

    public ExpenseClaimSummaryResponseData getData() {
        return data;
    }

    public void setData(ExpenseClaimSummaryResponseData data) {
        this.data = data;
    }
}
