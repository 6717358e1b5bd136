package com.dalveno.generic.response;

/**
 * Reply of {@code customer/add}: the id of the stored customer, in
 * {@link CustomerAddResponseData}.
 */
public class CustomerAddResponse extends BaseResponse {
    private CustomerAddResponseData data;

    public CustomerAddResponseData getData() {
        return data;
    }

    public void setData(CustomerAddResponseData data) {
        this.data = data;
    }
}
