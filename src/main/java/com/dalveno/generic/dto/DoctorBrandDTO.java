/*
 * Links one doctor to one product brand with a priority number and a deleted flag; DoctorDTO keeps
 * a list of these in doctorBrandList.
 */
package com.dalveno.generic.dto;

/**
 * Link between a doctor and a product brand, with its priority.
 */
public class DoctorBrandDTO extends BaseEntityDTO {
    private ProductBrandDTO productBrand;
    /**
     * Integer, not int, so an unset priority stays null instead of zero; check it before unboxing.
     */
    private Integer priority;
    private Boolean deleted;

    public ProductBrandDTO getProductBrand() {
        return productBrand;
    }

    public void setProductBrand(ProductBrandDTO productBrand) {
        this.productBrand = productBrand;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }
}
