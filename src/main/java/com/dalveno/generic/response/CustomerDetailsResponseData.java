package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerDTO;

/**
 * Data block of the CustomerDetails reply: the customer asked for.
 */
public class CustomerDetailsResponseData {
    private CustomerDTO customer;

    public CustomerDTO getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
    }
}
