package com.dalveno.generic.response;

/**
 * One page of Payment rows in {@link DmsPaymentListResponseData}.
 */
public class DmsPaymentListResponse extends BaseResponse {
    private DmsPaymentListResponseData data;

    public DmsPaymentListResponseData getData() {
        return data;
    }

    public void setData(DmsPaymentListResponseData data) {
        this.data = data;
    }
}
