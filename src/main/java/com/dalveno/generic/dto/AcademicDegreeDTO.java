package com.dalveno.generic.dto;

/**
 * An academic degree a doctor can hold.
 */
public class AcademicDegreeDTO extends BaseEntityDTO {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
