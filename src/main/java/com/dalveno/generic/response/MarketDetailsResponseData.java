package com.dalveno.generic.response;

import com.dalveno.generic.dto.MarketDTO;

/**
 * Data block of the MarketDetails reply: the market asked for.
 */
public class MarketDetailsResponseData {
    private MarketDTO market;

    public MarketDTO getMarket() {
        return market;
    }

    public void setMarket(MarketDTO market) {
        this.market = market;
    }
}
