package com.dalveno.generic.dto;

/**
 * Dashboard order count and amount of one order source.
 */
public class MobileDashboardOrderCountAndAmountDTO {
    private Integer orderFrom;
    private Double amount;

    public Integer getOrderFrom() {
        return orderFrom;
    }

    public Double getAmount() {
        return amount;
    }
}
