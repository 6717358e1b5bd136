package com.dalveno.generic.response;

/**
 * Reply of {@code customerDelivery/{id}}: the customer delivery challan asked for, in
 * {@link CustomerDeliveryDetailsResponseData}.
 */
public class CustomerDeliveryDetailsResponse extends BaseResponse {
    private CustomerDeliveryDetailsResponseData data;

    public CustomerDeliveryDetailsResponseData getData() {
        return data;
    }

    public void setData(CustomerDeliveryDetailsResponseData data) {
        this.data = data;
    }
}
