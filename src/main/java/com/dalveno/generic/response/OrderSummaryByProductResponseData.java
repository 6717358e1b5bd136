package com.dalveno.generic.response;

import com.dalveno.generic.dto.OrderSummaryByProductDTO;

/**
 * Data block of the OrderSummaryByProduct reply: the rows in content and the paging fields.
 */
public class OrderSummaryByProductResponseData extends BaseListResponseData<OrderSummaryByProductDTO> {
}
