package com.dalveno.generic.response;

/**
 * Reply of {@code customerType/list}: one page of items in {@link CustomerTypeListResponseData}.
 */
public class CustomerTypeListResponse extends BaseResponse {
    private CustomerTypeListResponseData data;

    public CustomerTypeListResponseData getData() {
        return data;
    }

    public void setData(CustomerTypeListResponseData data) {
        this.data = data;
    }
}
