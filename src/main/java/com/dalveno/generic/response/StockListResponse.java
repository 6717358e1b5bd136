package com.dalveno.generic.response;

/**
 * Reply of {@code stock/stockOfATorbeVia}, {@code stock/totalStockOfAllSalesCenters}: one page of
 * Stock rows in {@link StockListResponseData}.
 */
public class StockListResponse extends BaseResponse {
    private StockListResponseData data;

    public StockListResponseData getData() {
        return data;
    }

    public void setData(StockListResponseData data) {
        this.data = data;
    }
}
