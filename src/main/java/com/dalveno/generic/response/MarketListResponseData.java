package com.dalveno.generic.response;

import com.dalveno.generic.dto.MarketDTO;

/**
 * One page of the MarketList reply: the rows in content and the paging fields.
 */
public class MarketListResponseData extends BaseListResponseData<MarketDTO> {
}
