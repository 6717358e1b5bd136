package com.dalveno.generic.response;

import com.dalveno.generic.dto.OrderDTO;

/**
 * One page of the OrderList reply: the rows in content and the paging fields.
 */
public class OrderListResponseData extends BaseListResponseData<OrderDTO> {
}
