package com.dalveno.generic.dto;

/**
 * A type (source) of prescription.
 */
public class PrescriptionTypeDTO extends BaseEntityDTO {
    private String name;

    public String getName() {
        return name;
    }
}
