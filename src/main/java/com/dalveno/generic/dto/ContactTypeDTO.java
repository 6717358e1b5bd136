/*
 * Names one contact type and holds two separate boxed flags: whether doctors must supply it, and
 * whether chemists must. Nothing in this class enforces either flag.
 */
package com.dalveno.generic.dto;

/**
 * A type of contact (phone, email, ...) and whether doctors or chemists must give it.
 */
public class ContactTypeDTO extends BaseEntityDTO {
    private String name;
    /**
     * Each flag is null when unset; unboxing null to boolean throws NullPointerException.
     */
    private Boolean requiredForDoctor;
    private Boolean requiredForChemist;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getRequiredForDoctor() {
        return requiredForDoctor;
    }

    public void setRequiredForDoctor(Boolean requiredForDoctor) {
        this.requiredForDoctor = requiredForDoctor;
    }

    public Boolean getRequiredForChemist() {
        return requiredForChemist;
    }

    public void setRequiredForChemist(Boolean requiredForChemist) {
        this.requiredForChemist = requiredForChemist;
    }
}
