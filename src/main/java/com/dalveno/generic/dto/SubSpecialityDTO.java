/*
 * Holds a sub speciality's name and its parent speciality; the name can be set, but the speciality
 * has only a getter here.
 */
package com.dalveno.generic.dto;

/**
 * A sub speciality of a speciality.
 */
public class SubSpecialityDTO extends BaseEntityDTO {
    private String name;
    private SpecialityDTO speciality;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SpecialityDTO getSpeciality() {
        return speciality;
    }
}
