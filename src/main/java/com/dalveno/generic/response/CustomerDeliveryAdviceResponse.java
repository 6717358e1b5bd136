package com.dalveno.generic.response;

/**
 * Reply of {@code customerDelivery/advice}: the advised customer delivery challan, in
 * {@link CustomerDeliveryAdviceResponseData}.
 */
public class CustomerDeliveryAdviceResponse extends BaseResponse {
    private CustomerDeliveryAdviceResponseData data;

    public CustomerDeliveryAdviceResponseData getData() {
        return data;
    }

    public void setData(CustomerDeliveryAdviceResponseData data) {
        this.data = data;
    }
}
