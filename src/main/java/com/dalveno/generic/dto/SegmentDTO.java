/*
 * Carries a named segment with three applicability flags; only the name has a setter, so the flags
 * are read-only from code.
 */
package com.dalveno.generic.dto;

/**
 * A segment and whether it applies to doctors, chemists or products.
 */
public class SegmentDTO extends BaseEntityDTO {
    private String name;
    /**
     * Wrapper Booleans stay null when absent, so test them before unboxing.
     */
    private Boolean forDoctor;
    private Boolean forChemist;
    private Boolean forProduct;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getForDoctor() {
        return forDoctor;
    }

    public Boolean getForChemist() {
        return forChemist;
    }

    public Boolean getForProduct() {
        return forProduct;
    }
}
