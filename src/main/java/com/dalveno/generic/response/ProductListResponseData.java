package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProductDTO;

/**
 * One page of the ProductList reply: the rows in content and the paging fields.
 */
public class ProductListResponseData extends BaseListResponseData<ProductDTO> {
}
