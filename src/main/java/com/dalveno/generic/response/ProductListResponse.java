package com.dalveno.generic.response;

/**
 * Reply of {@code product/list}: one page of Product rows in {@link ProductListResponseData}.
 */
public class ProductListResponse extends BaseResponse {
    private ProductListResponseData data;

    public ProductListResponseData getData() {
        return data;
    }

    public void setData(ProductListResponseData data) {
        this.data = data;
    }
}
