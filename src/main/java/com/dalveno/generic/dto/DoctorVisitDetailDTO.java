/*
 * Holds one detail line of a visit through setters only; product and brand can both be set on the
 * same line, as nothing here makes them exclusive.
 */
package com.dalveno.generic.dto;

/**
 * One promoted item of a doctor visit: product or brand, quantity and promotion type.
 */
public class DoctorVisitDetailDTO {
    private ProductDTO product;
    /**
     * A Double quantity allows fractions and stays null until set.
     */
    private Double quantity;
    private DoctorVisitTypeDTO doctorVisitType;
    private ProductBrandDTO brand;
    /**
     * promotionType is free text, unlike doctorVisitType, which points to a DoctorVisitTypeDTO.
     */
    private String promotionType;

    public void setProduct(ProductDTO product) {
        this.product = product;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public void setDoctorVisitType(DoctorVisitTypeDTO doctorVisitType) {
        this.doctorVisitType = doctorVisitType;
    }

    public void setBrand(ProductBrandDTO brand) {
        this.brand = brand;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }
}
