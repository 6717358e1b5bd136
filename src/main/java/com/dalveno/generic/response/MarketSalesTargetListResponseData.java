package com.dalveno.generic.response;

import com.dalveno.generic.dto.MarketSalesTargetDTO;

/**
 * One page of the MarketSalesTargetList reply: the rows in content and the paging fields.
 */
public class MarketSalesTargetListResponseData extends BaseListResponseData<MarketSalesTargetDTO> {
}
