/*
 * Holds just a name on top of BaseEntityDTO; DoctorDTO refers to one of these.
 */
package com.dalveno.generic.dto;

/**
 * A doctor designation (JalleZa).
 */
public class JalleZaDTO extends BaseEntityDTO {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
