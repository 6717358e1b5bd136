/*
 * Exposes a distributor's name, code and address through getters only; this class declares no
 * method that sets them.
 */
package com.dalveno.generic.dto;

/**
 * A distributor.
 */
public class DistributorDTO extends BaseEntityDTO {
    private String name;
    private String code;
    private String address;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getAddress() {
        return address;
    }
}
