package com.dalveno.generic.response;

/**
 * Reply of {@code customer/{id}}: the customer asked for, in {@link CustomerDetailsResponseData}.
 */
public class CustomerDetailsResponse extends BaseResponse {
    private CustomerDetailsResponseData data;

    public CustomerDetailsResponseData getData() {
        return data;
    }

    public void setData(CustomerDetailsResponseData data) {
        this.data = data;
    }
}
