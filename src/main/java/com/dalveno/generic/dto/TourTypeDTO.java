/*
 * Holds one tour-type name through a plain getter and setter.
 */
package com.dalveno.generic.dto;

/**
 * A type of tour.
 */
public class TourTypeDTO extends BaseEntityDTO {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
