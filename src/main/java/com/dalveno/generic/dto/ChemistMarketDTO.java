package com.dalveno.generic.dto;

/**
 * Link between a chemist and a market.
 */
public class ChemistMarketDTO extends BaseEntityDTO {
    private MarketDTO market;

    public MarketDTO getMarket() {
        return market;
    }

    public void setMarket(MarketDTO market) {
        this.market = market;
    }
}
