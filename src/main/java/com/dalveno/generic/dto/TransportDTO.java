/*
 * Holds one transport name behind a plain getter and setter.
 */
package com.dalveno.generic.dto;

/**
 * A means of transport.
 */
public class TransportDTO extends BaseEntityDTO {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
