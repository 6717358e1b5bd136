package com.dalveno.generic.response;

/**
 * Reply of {@code marketProductSalesTarget/list}: one page of MarketProductSalesTarget rows in
 * {@link MarketProductSalesTargetListResponseData}.
 */
public class MarketProductSalesTargetListResponse extends BaseResponse {
    private MarketProductSalesTargetListResponseData data;

    public MarketProductSalesTargetListResponseData getData() {
        return data;
    }

    public void setData(MarketProductSalesTargetListResponseData data) {
        this.data = data;
    }
}
