package com.dalveno.generic.response;

/**
 * The order asked for, in {@link OrderDetailsResponseData}.
 */
public class OrderDetailsResponse extends BaseResponse {
    private OrderDetailsResponseData data;

    public OrderDetailsResponseData getData() {
        return data;
    }

    public void setData(OrderDetailsResponseData data) {
        this.data = data;
    }
}
