package com.dalveno.generic.response;

/**
 * Data block of the BaseMicroServiceAdd reply: the id of the stored record.
 */
public class BaseMicroServiceAddResponseData {
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
