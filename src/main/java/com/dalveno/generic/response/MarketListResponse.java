package com.dalveno.generic.response;

/**
 * Reply of {@code market/list}: one page of Market rows in {@link MarketListResponseData}.
 */
public class MarketListResponse extends BaseResponse {
    private MarketListResponseData data;

    public MarketListResponseData getData() {
        return data;
    }

    public void setData(MarketListResponseData data) {
        this.data = data;
    }
}
