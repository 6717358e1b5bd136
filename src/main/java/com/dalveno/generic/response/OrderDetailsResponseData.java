package com.dalveno.generic.response;

import com.dalveno.generic.dto.OrderDTO;

/**
 * Data block of the OrderDetails reply: the order asked for.
 */
public class OrderDetailsResponseData {
    private OrderDTO order;

    public OrderDTO getOrder() {
        return order;
    }

    public void setOrder(OrderDTO order) {
        this.order = order;
    }
}
