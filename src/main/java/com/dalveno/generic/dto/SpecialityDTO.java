/*
 * Holds a speciality name only; the setter accepts any value, including null.
 */
package com.dalveno.generic.dto;

/**
 * A doctor speciality.
 */
public class SpecialityDTO extends BaseEntityDTO {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
