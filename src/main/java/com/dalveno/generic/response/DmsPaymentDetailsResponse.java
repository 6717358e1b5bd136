package com.dalveno.generic.response;

import com.dalveno.generic.dto.dms.PaymentDto;

/**
 * Reply of the payment details request: the payment directly in data.
 */
public class DmsPaymentDetailsResponse extends BaseResponse {
    private PaymentDto data;

    public PaymentDto getData() {
        return data;
    }

    public void setData(PaymentDto data) {
        this.data = data;
    }
}
