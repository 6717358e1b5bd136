package com.dalveno.generic.response;

import com.dalveno.generic.dto.dms.OrderDto;

/**
 * Reply of the order details request: the order directly in data.
 */
public class DmsOrderDetailsResponse extends BaseResponse {
    private OrderDto data;

    public OrderDto getData() {
        return data;
    }

    public void setData(OrderDto data) {
        this.data = data;
    }
}
