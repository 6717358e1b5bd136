package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProductPriceListDTO;

/**
 * One page of the ProductPriceListList reply: the rows in content and the paging fields.
 */
public class ProductPriceListListResponseData extends BaseListResponseData<ProductPriceListDTO> {
}
