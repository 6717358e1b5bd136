/*
 * Wraps one purpose string behind a plain getter and setter, with no checks.
 */
package com.dalveno.generic.dto;

/**
 * A purpose of a tour.
 */
public class TourPurposeDTO extends BaseEntityDTO {
    private String purpose;

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }
}
