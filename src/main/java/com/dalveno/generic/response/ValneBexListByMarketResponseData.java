package com.dalveno.generic.response;

import com.dalveno.generic.dto.dms.ValneBexListByMarketDto;

/**
 * One page of the ValneBexListByMarket reply: the rows in content and the paging fields.
 */
public class ValneBexListByMarketResponseData extends BaseListResponseData<ValneBexListByMarketDto> {
}
