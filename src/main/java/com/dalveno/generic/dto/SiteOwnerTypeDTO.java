/*
 * Holds a single owner-type name behind a plain getter and setter, with no validation.
 */
package com.dalveno.generic.dto;

/**
 * A type of site owner.
 */
public class SiteOwnerTypeDTO extends BaseEntityDTO {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
