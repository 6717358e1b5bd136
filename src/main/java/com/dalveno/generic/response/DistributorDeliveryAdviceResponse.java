package com.dalveno.generic.response;

/**
 * Reply of {@code distributorDelivery/advice}: the advised distributor delivery challan, in
 * {@link DistributorDeliveryAdviceResponseData}.
 */
public class DistributorDeliveryAdviceResponse extends BaseResponse {
    private DistributorDeliveryAdviceResponseData data;

    public DistributorDeliveryAdviceResponseData getData() {
        return data;
    }

    public void setData(DistributorDeliveryAdviceResponseData data) {
        this.data = data;
    }
}
