package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorDeliveryChallanDTO;

/**
 * Data block of the DistributorDeliveryDetails reply: the distributor delivery challan asked for.
 */
public class DistributorDeliveryDetailsResponseData {
    private DistributorDeliveryChallanDTO distributorDeliveryChallan;

    public DistributorDeliveryChallanDTO getDistributorDeliveryChallan() {
        return distributorDeliveryChallan;
    }

    public void setDistributorDeliveryChallan(DistributorDeliveryChallanDTO distributorDeliveryChallan) {
        this.distributorDeliveryChallan = distributorDeliveryChallan;
    }
}
