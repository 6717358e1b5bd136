package com.dalveno.generic.response;

/**
 * One page of Order rows in {@link OrderListResponseData}.
 */
public class OrderListResponse extends BaseResponse {
    private OrderListResponseData data;

    public OrderListResponseData getData() {
        return data;
    }

    public void setData(OrderListResponseData data) {
        this.data = data;
    }
}
