package com.dalveno.generic.response;

/**
 * One page of PaymentMethod rows in {@link PaymentMethodListResponseData}.
 */
public class PaymentMethodListResponse extends BaseResponse {
    private PaymentMethodListResponseData data;

    public PaymentMethodListResponseData getData() {
        return data;
    }

    public void setData(PaymentMethodListResponseData data) {
        this.data = data;
    }
}
