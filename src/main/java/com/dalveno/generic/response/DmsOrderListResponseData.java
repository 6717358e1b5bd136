package com.dalveno.generic.response;

import com.dalveno.generic.dto.dms.OrderListDto;

/**
 * One page of the DmsOrderList reply: the rows in content and the paging fields.
 */
public class DmsOrderListResponseData extends BaseListResponseData<OrderListDto> {
}
