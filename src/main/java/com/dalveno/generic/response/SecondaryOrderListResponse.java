package com.dalveno.generic.response;

/**
 * Reply of {@code secondaryOrder/list}: one page of SecondaryOrder rows in
 * {@link SecondaryOrderListResponseData}.
 */
public class SecondaryOrderListResponse extends BaseResponse {
    private SecondaryOrderListResponseData data;

    public SecondaryOrderListResponseData getData() {
        return data;
    }

    public void setData(SecondaryOrderListResponseData data) {
        this.data = data;
    }
}
