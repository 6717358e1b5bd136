package com.dalveno.generic.response;

import com.dalveno.generic.dto.MarketProductTargetInQuarterDTO;

/**
 * One page of the MarketProductSalesTargetListOfQuarter reply: the rows in content and the paging
 * fields.
 */
public class MarketProductSalesTargetListOfQuarterResponseData extends BaseListResponseData<MarketProductTargetInQuarterDTO> {
}
