package com.dalveno.generic.dto;

/**
 * Link between a site and a market.
 */
public class SiteMarketDTO extends BaseEntityDTO {
    private MarketDTO market;

    public MarketDTO getMarket() {
        return market;
    }

    public void setMarket(MarketDTO market) {
        this.market = market;
    }
}
