package com.dalveno.generic.dto;

/**
 * A type of doctor visit.
 */
public class DoctorVisitTypeDTO extends BaseEntityDTO {
    private String name;

    public String getName() {
        return name;
    }
}
