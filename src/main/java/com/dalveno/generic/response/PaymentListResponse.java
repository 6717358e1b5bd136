package com.dalveno.generic.response;

/**
 * One page of Payment rows in {@link PaymentListResponseData}.
 */
public class PaymentListResponse extends BaseResponse {
    private PaymentListResponseData data;

    public PaymentListResponseData getData() {
        return data;
    }

    public void setData(PaymentListResponseData data) {
        this.data = data;
    }
}
