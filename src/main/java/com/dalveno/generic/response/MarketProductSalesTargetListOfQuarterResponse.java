package com.dalveno.generic.response;

/**
 * Reply of {@code marketProductSalesTarget/listOfQuarter}: one page of
 * MarketProductTargetInQuarter rows in {@link MarketProductSalesTargetListOfQuarterResponseData}.
 */
public class MarketProductSalesTargetListOfQuarterResponse extends BaseResponse {
    private MarketProductSalesTargetListOfQuarterResponseData data;

    public MarketProductSalesTargetListOfQuarterResponseData getData() {
        return data;
    }

    public void setData(MarketProductSalesTargetListOfQuarterResponseData data) {
        this.data = data;
    }
}
