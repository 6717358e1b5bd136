package com.dalveno.generic.dto;

/**
 * A category of doctor within a market.
 */
public class DoctorCategoryDTO extends BaseEntityDTO {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
