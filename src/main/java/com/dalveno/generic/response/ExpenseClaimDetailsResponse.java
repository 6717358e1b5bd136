package com.dalveno.generic.response;

/**
 * Reply of {@code expenseClaim/{id}}: the expense claim asked for, in
 * {@link ExpenseClaimDetailsResponseData}.
 */
public class ExpenseClaimDetailsResponse extends BaseResponse {
    private ExpenseClaimDetailsResponseData data;

    public ExpenseClaimDetailsResponseData getData() {
        return data;
    }

    public void setData(ExpenseClaimDetailsResponseData data) {
        this.data = data;
    }
}
