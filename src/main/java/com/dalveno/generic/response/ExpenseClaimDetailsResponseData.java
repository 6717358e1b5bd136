package com.dalveno.generic.response;

import com.dalveno.generic.dto.ExpenseClaimDTO;

/**
 * Data block of the ExpenseClaimDetails reply: the expense claim asked for.
 */
public class ExpenseClaimDetailsResponseData {
    private ExpenseClaimDTO expenseClaim;

    public ExpenseClaimDTO getExpenseClaim() {
        return expenseClaim;
    }

    public void setExpenseClaim(ExpenseClaimDTO expenseClaim) {
        this.expenseClaim = expenseClaim;
    }
}
