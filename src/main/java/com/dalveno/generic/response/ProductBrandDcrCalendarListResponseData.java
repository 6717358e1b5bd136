package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProductBrandOrRxDcrCalendarDTO;

/**
 * One page of the ProductBrandDcrCalendarList reply: the rows in content and the paging fields.
 */
public class ProductBrandDcrCalendarListResponseData extends BaseListResponseData<ProductBrandOrRxDcrCalendarDTO> {
}
