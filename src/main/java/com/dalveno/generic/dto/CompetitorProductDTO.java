package com.dalveno.generic.dto;

/**
 * A competitor's product that can be written on a prescription.
 */
public class CompetitorProductDTO extends BaseEntityDTO {
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
