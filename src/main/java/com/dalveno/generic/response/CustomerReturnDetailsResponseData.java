package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerReturnDTO;

/**
 * Data block of the CustomerReturnDetails reply: the customer return asked for.
 */
public class CustomerReturnDetailsResponseData {
    private CustomerReturnDTO customerReturn;

    public CustomerReturnDTO getCustomerReturn() {
        return customerReturn;
    }

    public void setCustomerReturn(CustomerReturnDTO customerReturn) {
        this.customerReturn = customerReturn;
    }
}
