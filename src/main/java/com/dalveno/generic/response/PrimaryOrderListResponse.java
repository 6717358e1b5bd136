package com.dalveno.generic.response;

/**
 * Reply of {@code primaryOrder/list}: one page of PrimaryOrder rows in
 * {@link PrimaryOrderListResponseData}.
 */
public class PrimaryOrderListResponse extends BaseResponse {
    private PrimaryOrderListResponseData data;

    public PrimaryOrderListResponseData getData() {
        return data;
    }

    public void setData(PrimaryOrderListResponseData data) {
        this.data = data;
    }
}
