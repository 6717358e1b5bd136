/*
 * Holds a product line's name along with whatever it inherits from BaseEntityDTO.
 */
package com.dalveno.generic.dto;

/**
 * A product line.
 */
public class ProductLineDTO extends BaseEntityDTO {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
