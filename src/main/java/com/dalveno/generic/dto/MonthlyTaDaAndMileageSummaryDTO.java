/*
 * Holds four monthly totals, TA, DA, mileage expense and overall expense, as nullable Doubles read
 * through getters only. No method here derives totalExpense from the other three.
 */
package com.dalveno.generic.dto;

/**
 * Monthly totals of TA, DA, mileage and expense.
 */
public class MonthlyTaDaAndMileageSummaryDTO {
    private Double totalTa;
    private Double totalDa;
    private Double totalMileageExpense;
    private Double totalExpense;

    public Double getTotalTa() {
        return totalTa;
    }

    public Double getTotalDa() {
        return totalDa;
    }

    public Double getTotalMileageExpense() {
        return totalMileageExpense;
    }

    public Double getTotalExpense() {
        return totalExpense;
    }
}
