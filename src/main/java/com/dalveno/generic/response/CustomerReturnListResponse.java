package com.dalveno.generic.response;

/**
 * Reply of {@code customerReturn/list}: one page of CustomerReturn rows in
 * {@link CustomerReturnListResponseData}.
 */
public class CustomerReturnListResponse extends BaseResponse {
    private CustomerReturnListResponseData data;

    public CustomerReturnListResponseData getData() {
        return data;
    }

    public void setData(CustomerReturnListResponseData data) {
        this.data = data;
    }
}
