package com.dalveno.generic.response;

/**
 * Reply of {@code distributorDelivery/list}: one page of DistributorDeliveryChallan rows in
 * {@link DistributorDeliveryListResponseData}.
 */
public class DistributorDeliveryListResponse extends BaseResponse {
    private DistributorDeliveryListResponseData data;

    public DistributorDeliveryListResponseData getData() {
        return data;
    }

    public void setData(DistributorDeliveryListResponseData data) {
        this.data = data;
    }
}
