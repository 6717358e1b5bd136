package com.dalveno.generic.response;

/**
 * Reply of {@code expenseType/list}: one page of ExpenseType rows in
 * {@link ExpenseTypeListResponseData}.
 */
public class ExpenseTypeListResponse extends BaseResponse {
    private ExpenseTypeListResponseData data;

    public ExpenseTypeListResponseData getData() {
        return data;
    }

    public void setData(ExpenseTypeListResponseData data) {
        this.data = data;
    }
}
