package com.dalveno.generic.response;

/**
 * Reply of {@code dailySalesTarget/list}: one page of DailySalesTarget rows in
 * {@link DailySalesTargetListResponseData}.
 */
public class DailySalesTargetListResponse extends BaseResponse {
    private DailySalesTargetListResponseData data;

    public DailySalesTargetListResponseData getData() {
        return data;
    }

    public void setData(DailySalesTargetListResponseData data) {
        this.data = data;
    }
}
