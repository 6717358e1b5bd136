package com.dalveno.generic.dto;

/**
 * An institute (hospital, clinic).
 */
public class InstituteDTO extends BaseEntityDTO {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
