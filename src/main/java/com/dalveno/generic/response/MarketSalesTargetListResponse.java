package com.dalveno.generic.response;

/**
 * Reply of {@code marketSalesTarget/list}: one page of MarketSalesTarget rows in
 * {@link MarketSalesTargetListResponseData}.
 */
public class MarketSalesTargetListResponse extends BaseResponse {
    private MarketSalesTargetListResponseData data;

    public MarketSalesTargetListResponseData getData() {
        return data;
    }

    public void setData(MarketSalesTargetListResponseData data) {
        this.data = data;
    }
}
