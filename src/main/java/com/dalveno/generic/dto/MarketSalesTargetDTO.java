package com.dalveno.generic.dto;

/**
 * A sales target of a market: the amount set for the month and the amount achieved.
 */
public class MarketSalesTargetDTO {
    private Long id;
    private MarketDTO market;
    private Double targetAmount;
    private Double achievedAmount;

    public MarketDTO getMarket() {
        return market;
    }

    public Double getTargetAmount() {
        return targetAmount;
    }

    public Double getAchievedAmount() {
        return achievedAmount;
    }
}
