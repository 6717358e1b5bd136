package com.dalveno.generic.response;

/**
 * Reply of {@code prescription/marketRxCalendar}: one page of MarketRxCalendar rows in
 * {@link PrescriptionMarketRxCalendarListResponseData}.
 */
public class PrescriptionMarketRxCalendarListResponse extends BaseResponse {
    private PrescriptionMarketRxCalendarListResponseData data;

    public PrescriptionMarketRxCalendarListResponseData getData() {
        return data;
    }

    public void setData(PrescriptionMarketRxCalendarListResponseData data) {
        this.data = data;
    }
}
