package com.dalveno.generic.response;

/**
 * The id or ids of the stored order, in {@link OrderAddResponseData}.
 */
public class OrderAddResponse extends BaseResponse {
    private OrderAddResponseData data;

    public OrderAddResponseData getData() {
        return data;
    }

    public void setData(OrderAddResponseData data) {
        this.data = data;
    }
}
