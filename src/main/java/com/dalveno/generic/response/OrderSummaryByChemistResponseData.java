package com.dalveno.generic.response;

import com.dalveno.generic.dto.OrderSummaryByChemistDTO;

/**
 * Data block of the OrderSummaryByChemist reply: the rows in content and the paging fields.
 */
public class OrderSummaryByChemistResponseData extends BaseListResponseData<OrderSummaryByChemistDTO> {
}
