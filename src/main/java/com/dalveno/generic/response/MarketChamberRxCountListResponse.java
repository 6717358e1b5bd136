package com.dalveno.generic.response;

/**
 * Reply of {@code prescription/marketChamberRxCount}: one page of MarketRxCalendar rows in
 * {@link MarketChamberRxCountListResponseData}.
 */
public class MarketChamberRxCountListResponse extends BaseResponse {
    private MarketChamberRxCountListResponseData data;

    public MarketChamberRxCountListResponseData getData() {
        return data;
    }

    public void setData(MarketChamberRxCountListResponseData data) {
        this.data = data;
    }
}
