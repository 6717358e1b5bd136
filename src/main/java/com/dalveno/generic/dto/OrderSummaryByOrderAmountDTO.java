package com.dalveno.generic.dto;

/**
 * The order summary by order amount: the number of orders and their amount.
 */
public class OrderSummaryByOrderAmountDTO {
    private Integer orderCount;
    private Double amount;

    public Integer getOrderCount() {
        return orderCount;
    }

    public Double getAmount() {
        return amount;
    }
}
