/*
 * Bean behind the data block of a delivery advice reply: one challan field, filled through its
 * setter and read back through its getter.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorDeliveryChallanDTO;

/**
 * Data block of the DistributorDeliveryAdvice reply: the advised distributor delivery challan.
 */
public class DistributorDeliveryAdviceResponseData {
    /**
     * Null until the setter runs; the getter returns this same reference, not a copy.
     */
    private DistributorDeliveryChallanDTO distributorDeliveryChallan;

    public DistributorDeliveryChallanDTO getDistributorDeliveryChallan() {
        return distributorDeliveryChallan;
    }

    public void setDistributorDeliveryChallan(DistributorDeliveryChallanDTO distributorDeliveryChallan) {
        this.distributorDeliveryChallan = distributorDeliveryChallan;
    }
}
