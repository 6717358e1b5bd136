package com.dalveno.generic.response;

/**
 * Data block of the CustomerAdd reply: the id of the stored customer.
 */
public class CustomerAddResponseData {
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
