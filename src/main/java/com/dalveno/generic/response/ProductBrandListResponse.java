package com.dalveno.generic.response;

/**
 * Reply of {@code productBrand/list}: one page of ProductBrand rows in
 * {@link ProductBrandListResponseData}.
 */
public class ProductBrandListResponse extends BaseResponse {
    private ProductBrandListResponseData data;

    public ProductBrandListResponseData getData() {
        return data;
    }

    public void setData(ProductBrandListResponseData data) {
        this.data = data;
    }
}
