/*
 * Reports one market's total prescription count next to its per-source counts, all read through
 * getters only.
 */
package com.dalveno.generic.dto;

import java.util.List;

/**
 * Prescription counts of one market, split by prescription source.
 */
public class MarketRxByRxFromDTO {
    private MarketDTO market;
    private List<RxFromCountDTO> rxFromList;
    /**
     * Boxed Integer, so it is null when unset, and no method here sums rxFromList into it.
     */
    private Integer totalRxCount;

    public MarketDTO getMarket() {
        return market;
    }

    public List<RxFromCountDTO> getRxFromList() {
        return rxFromList;
    }

    public Integer getTotalRxCount() {
        return totalRxCount;
    }
}
