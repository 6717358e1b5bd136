/*
 * Holds one planned brand and a deleted flag, both readable and writable; the Boolean flag stays
 * null until set, and unboxing null throws.
 */
package com.dalveno.generic.dto;

/**
 * A brand planned for a doctor visit.
 */
public class DoctorVisitPlanBrandDTO {
    private ProductBrandDTO brand;
    private Boolean deleted;

    public ProductBrandDTO getBrand() {
        return brand;
    }

    public void setBrand(ProductBrandDTO brand) {
        this.brand = brand;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }
}
