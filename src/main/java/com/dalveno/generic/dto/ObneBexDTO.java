/*
 * Holds a name and a nullable required flag for one ObneBex entry, along with whatever it inherits
 * from BaseEntityDTO.
 */
package com.dalveno.generic.dto;

/**
 * A type of doctor image (ObneBex).
 */
public class ObneBexDTO extends BaseEntityDTO {
    private String name;
    private Boolean required;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getRequired() {
        return required;
    }

    public void setRequired(Boolean required) {
        this.required = required;
    }
}
