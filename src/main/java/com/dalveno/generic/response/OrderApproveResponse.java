package com.dalveno.generic.response;

/**
 * Reply of {@code primaryOrder/approve}, {@code secondaryOrder/approve}: whether the approval went
 * through, in {@link OrderApproveResponseData}.
 */
public class OrderApproveResponse extends BaseResponse {
    private OrderApproveResponseData data;

    public OrderApproveResponseData getData() {
        return data;
    }

    public void setData(OrderApproveResponseData data) {
        this.data = data;
    }
}
