package com.dalveno.generic.response;

/**
 * Reply of {@code attendance/summaryByMarket}: one page of AttendanceSummaryByMarket rows in
 * {@link AttendanceSummaryByMarketListResponseData}.
 */
public class AttendanceSummaryByMarketListResponse extends BaseResponse {
    private AttendanceSummaryByMarketListResponseData data;

    public AttendanceSummaryByMarketListResponseData getData() {
        return data;
    }

    public void setData(AttendanceSummaryByMarketListResponseData data) {
        this.data = data;
    }
}
