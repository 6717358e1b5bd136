package com.dalveno.generic.response;

/**
 * Reply of {@code market/{id}}: the market asked for, in {@link MarketDetailsResponseData}.
 */
public class MarketDetailsResponse extends BaseResponse {
    private MarketDetailsResponseData data;

    public MarketDetailsResponseData getData() {
        return data;
    }

    public void setData(MarketDetailsResponseData data) {
        this.data = data;
    }
}
