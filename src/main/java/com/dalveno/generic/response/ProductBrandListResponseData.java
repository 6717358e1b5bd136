package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProductBrandDTO;

/**
 * One page of the ProductBrandList reply: the rows in content and the paging fields.
 */
public class ProductBrandListResponseData extends BaseListResponseData<ProductBrandDTO> {
}
