package com.dalveno.generic.dto;

/**
 * A sales target of one day: the market, the amount set for the day and the amount achieved.
 */
public class DailySalesTargetDTO {
    private Long id;
    private MarketDTO market;
    private Double targetAmount;
    private Double achievedAmount;
    private String targetDate;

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
