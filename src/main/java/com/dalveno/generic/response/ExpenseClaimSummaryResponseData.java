package com.dalveno.generic.response;

import com.dalveno.generic.dto.MonthlyTaDaAndMileageSummaryDTO;

/**
 * Data block of the ExpenseClaimSummary reply: the monthly TA/DA and mileage summary of the user.
 */
public class ExpenseClaimSummaryResponseData {
    private MonthlyTaDaAndMileageSummaryDTO monthlyTaDaAndMileageOfUser;

    public MonthlyTaDaAndMileageSummaryDTO getMonthlyTaDaAndMileageOfUser() {
        return monthlyTaDaAndMileageOfUser;
    }

    public void setMonthlyTaDaAndMileageOfUser(MonthlyTaDaAndMileageSummaryDTO monthlyTaDaAndMileageOfUser) {
        this.monthlyTaDaAndMileageOfUser = monthlyTaDaAndMileageOfUser;
    }
}
