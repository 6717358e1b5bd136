package com.dalveno.generic.response;

/**
 * One page of OrderList rows in {@link DmsOrderListResponseData}.
 */
public class DmsOrderListResponse extends BaseResponse {
    private DmsOrderListResponseData data;

    public DmsOrderListResponseData getData() {
        return data;
    }

    public void setData(DmsOrderListResponseData data) {
        this.data = data;
    }
}
