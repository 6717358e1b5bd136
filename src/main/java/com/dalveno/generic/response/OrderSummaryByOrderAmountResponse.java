package com.dalveno.generic.response;

import com.dalveno.generic.dto.OrderSummaryByOrderAmountDTO;

/**
 * Reply of {@code order/summaryByOrderAmount}: the number and amount of the orders.
 */
public class OrderSummaryByOrderAmountResponse extends BaseResponse {
    private OrderSummaryByOrderAmountDTO data;

    public OrderSummaryByOrderAmountDTO getData() {
        return data;
    }
}
