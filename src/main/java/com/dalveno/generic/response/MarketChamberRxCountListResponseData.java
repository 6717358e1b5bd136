package com.dalveno.generic.response;

import com.dalveno.generic.dto.MarketRxCalendarDTO;

/**
 * One page of the MarketChamberRxCountList reply: the rows in content and the paging fields.
 */
public class MarketChamberRxCountListResponseData extends BaseListResponseData<MarketRxCalendarDTO> {
}
