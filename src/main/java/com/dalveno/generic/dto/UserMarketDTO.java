package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * Link between a user and a market.
 */
public class UserMarketDTO implements Serializable {
    private MarketDTO market;

    public MarketDTO getMarket() {
        return market;
    }

    public void setMarket(MarketDTO market) {
        this.market = market;
    }
}
