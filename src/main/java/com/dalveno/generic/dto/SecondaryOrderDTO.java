package com.dalveno.generic.dto;

/**
 * A secondary order (to a customer).
 */
public class SecondaryOrderDTO extends OrderBaseDTO {
    private CustomerDTO customer;

    public CustomerDTO getCustomer() {
        return customer;
    }
}
