package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerDeliveryChallanDTO;

/**
 * Data block of the CustomerDeliveryAdvice reply: the advised customer delivery challan.
 */
public class CustomerDeliveryAdviceResponseData {
    private CustomerDeliveryChallanDTO customerDeliveryChallan;

    public CustomerDeliveryChallanDTO getCustomerDeliveryChallan() {
        return customerDeliveryChallan;
    }

    public void setCustomerDeliveryChallan(CustomerDeliveryChallanDTO customerDeliveryChallan) {
        this.customerDeliveryChallan = customerDeliveryChallan;
    }
}
