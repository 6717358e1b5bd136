package com.dalveno.generic.response;

import com.dalveno.generic.dto.StockDTO;

/**
 * One page of the StockList reply: the rows in content and the paging fields.
 */
public class StockListResponseData extends BaseListResponseData<StockDTO> {
}
