package com.dalveno.generic.dto;

/**
 * One row of the order summary by chemist: the chemist, its number of orders and their amount.
 */
public class OrderSummaryByChemistDTO {
    private ChemistDTO chemist;
    private Integer orderCount;
    private Double amount;

    public ChemistDTO getChemist() {
        return chemist;
    }

    public Integer getOrderCount() {
        return orderCount;
    }

    public Double getAmount() {
        return amount;
    }
}
