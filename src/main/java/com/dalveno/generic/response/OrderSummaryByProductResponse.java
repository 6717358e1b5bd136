package com.dalveno.generic.response;

/**
 * Reply of {@code order/summaryByProduct}: the rows in {@link OrderSummaryByProductResponseData}.
 */
public class OrderSummaryByProductResponse extends BaseResponse {
    private OrderSummaryByProductResponseData data;

    public OrderSummaryByProductResponseData getData() {
        return data;
    }
}
