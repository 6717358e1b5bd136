package com.dalveno.generic.response;

/**
 * Data block of the BaseAdd reply: the id of the stored record.
 */
public class BaseAddResponseData {
    /** Id of the stored record. */
    private Long id;
    /** The flag that the exam answer submit replies with. */
    private boolean value;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean isValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }
}
