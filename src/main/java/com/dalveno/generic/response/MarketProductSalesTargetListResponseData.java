package com.dalveno.generic.response;

import com.dalveno.generic.dto.MarketProductSalesTargetDTO;

/**
 * One page of the MarketProductSalesTargetList reply: the rows in content and the paging fields.
 */
public class MarketProductSalesTargetListResponseData extends BaseListResponseData<MarketProductSalesTargetDTO> {
}
