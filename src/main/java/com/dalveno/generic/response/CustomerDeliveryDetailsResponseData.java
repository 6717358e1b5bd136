package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerDeliveryChallanDTO;

/**
 * Data block of the CustomerDeliveryDetails reply: the customer delivery challan asked for.
 */
public class CustomerDeliveryDetailsResponseData {
    private CustomerDeliveryChallanDTO customerDeliveryChallan;

    public CustomerDeliveryChallanDTO getCustomerDeliveryChallan() {
        return customerDeliveryChallan;
    }

    public void setCustomerDeliveryChallan(CustomerDeliveryChallanDTO customerDeliveryChallan) {
        this.customerDeliveryChallan = customerDeliveryChallan;
    }
}
