package com.dalveno.generic.response;

/**
 * Reply of {@code customerDelivery/list}: one page of CustomerDeliveryChallan rows in
 * {@link CustomerDeliveryListResponseData}.
 */
public class CustomerDeliveryListResponse extends BaseResponse {
    private CustomerDeliveryListResponseData data;

    public CustomerDeliveryListResponseData getData() {
        return data;
    }

    public void setData(CustomerDeliveryListResponseData data) {
        this.data = data;
    }
}
