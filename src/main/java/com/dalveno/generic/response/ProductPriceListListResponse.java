package com.dalveno.generic.response;

/**
 * Reply of {@code productPriceList/list}: one page of ProductPriceList rows in
 * {@link ProductPriceListListResponseData}.
 */
public class ProductPriceListListResponse extends BaseResponse {
    private ProductPriceListListResponseData data;

    public ProductPriceListListResponseData getData() {
        return data;
    }

    public void setData(ProductPriceListListResponseData data) {
        this.data = data;
    }
}
