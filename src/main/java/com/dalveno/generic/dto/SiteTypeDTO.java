/*
 * Holds one site-type name through a plain getter and setter; nothing validates it.
 */
package com.dalveno.generic.dto;

/**
 * A type of site.
 */
public class SiteTypeDTO extends BaseEntityDTO {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
