package com.dalveno.generic.response;

import com.dalveno.generic.dto.CompetitorProductDTO;

/**
 * One page of the CompetitorProductList reply: the rows in content and the paging fields.
 */
public class CompetitorProductListResponseData extends BaseListResponseData<CompetitorProductDTO> {
}
