package com.dalveno.generic.response;

import com.dalveno.generic.dto.MarketRxCalendarDTO;

/**
 * One page of the PrescriptionMarketRxCalendarList reply: the rows in content and the paging
 * fields.
 */
public class PrescriptionMarketRxCalendarListResponseData extends BaseListResponseData<MarketRxCalendarDTO> {
}
