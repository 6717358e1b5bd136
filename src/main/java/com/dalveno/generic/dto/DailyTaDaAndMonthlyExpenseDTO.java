package com.dalveno.generic.dto;

/**
 * TA and DA of a day in the monthly expense summary.
 */
public class DailyTaDaAndMonthlyExpenseDTO {
    private Double ta;
    private Double da;

    public Double getTa() {
        return ta;
    }

    public Double getDa() {
        return da;
    }
}
