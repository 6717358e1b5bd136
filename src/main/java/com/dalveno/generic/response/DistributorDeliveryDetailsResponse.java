package com.dalveno.generic.response;

/**
 * Reply of {@code distributorDelivery/{id}}: the distributor delivery challan asked for, in
 * {@link DistributorDeliveryDetailsResponseData}.
 */
public class DistributorDeliveryDetailsResponse extends BaseResponse {
    private DistributorDeliveryDetailsResponseData data;

    public DistributorDeliveryDetailsResponseData getData() {
        return data;
    }

    public void setData(DistributorDeliveryDetailsResponseData data) {
        this.data = data;
    }
}
