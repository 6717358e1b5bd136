/*
 * Holds only a department name on top of BaseEntityDTO, readable and writable.
 */
package com.dalveno.generic.dto;

/**
 * A department of an institute.
 */
public class InstituteDepartmentDTO extends BaseEntityDTO {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
