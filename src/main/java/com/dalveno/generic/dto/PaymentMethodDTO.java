/*
 * Pairs a method name with a nullable bankAccountRequired flag, both read through getters only.
 */
package com.dalveno.generic.dto;

/**
 * A payment method.
 */
public class PaymentMethodDTO extends BaseEntityDTO {
    private String name;
    private Boolean bankAccountRequired;

    public String getName() {
        return name;
    }

    public Boolean getBankAccountRequired() {
        return bankAccountRequired;
    }
}
