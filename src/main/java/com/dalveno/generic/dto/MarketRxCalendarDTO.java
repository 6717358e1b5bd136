/*
 * Holds one market's prescription, prescriber and chamber prescription totals as nullable
 * Integers. Only the chamber count has a setter, so it is the one value a caller can change on an
 * existing object.
 */
package com.dalveno.generic.dto;

/**
 * Prescription and prescriber counts of one market.
 */
public class MarketRxCalendarDTO {
    private MarketDTO market;
    private Integer totalRxCount;
    private Integer totalPrescriberCount;
    private Integer totalChamberRxCount;

    public MarketDTO getMarket() {
        return market;
    }

    public Integer getTotalRxCount() {
        return totalRxCount;
    }

    public Integer getTotalPrescriberCount() {
        return totalPrescriberCount;
    }

    public Integer getTotalChamberRxCount() {
        return totalChamberRxCount;
    }

    public void setTotalChamberRxCount(Integer totalChamberRxCount) {
        this.totalChamberRxCount = totalChamberRxCount;
    }
}
