package com.dalveno.generic.dto;

/**
 * A sales target of one product in a market for a quarter: the amounts and quantities set and achieved.
 */
public class MarketProductTargetInQuarterDTO {
    private Long id;
    private MarketDTO market;
    private ProductDTO product;
    private Double targetAmount;
    private Double achievedAmount;
    private Double targetQuantity;
    private Double achievedQuantity;

    public ProductDTO getProduct() {
        return product;
    }

    public Double getTargetAmount() {
        return targetAmount;
    }

    public Double getAchievedAmount() {
        return achievedAmount;
    }
}
