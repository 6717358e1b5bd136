package com.dalveno.generic.response;

/**
 * Reply of {@code customerReturn/{id}}: the customer return asked for, in
 * {@link CustomerReturnDetailsResponseData}.
 */
public class CustomerReturnDetailsResponse extends BaseResponse {
    private CustomerReturnDetailsResponseData data;

    public CustomerReturnDetailsResponseData getData() {
        return data;
    }

    public void setData(CustomerReturnDetailsResponseData data) {
        this.data = data;
    }
}
