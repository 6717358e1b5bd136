package com.dalveno.generic.dto;

/**
 * A brand the doctor promised to prescribe on a visit.
 */
public class DoctorVisitPromisedBrandDTO {
    private ProductBrandDTO brand;

    public void setBrand(ProductBrandDTO brand) {
        this.brand = brand;
    }
}
