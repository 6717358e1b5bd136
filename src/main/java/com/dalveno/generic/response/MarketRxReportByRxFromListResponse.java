package com.dalveno.generic.response;

/**
 * Reply of {@code prescription/marketRxReportByRxFrom}: one page of MarketRxByRxFrom rows in
 * {@link MarketRxReportByRxFromListResponseData}.
 */
public class MarketRxReportByRxFromListResponse extends BaseResponse {
    private MarketRxReportByRxFromListResponseData data;

    public MarketRxReportByRxFromListResponseData getData() {
        return data;
    }

    public void setData(MarketRxReportByRxFromListResponseData data) {
        this.data = data;
    }
}
