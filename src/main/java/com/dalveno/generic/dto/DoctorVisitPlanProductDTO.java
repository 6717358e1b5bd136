/*
 * Holds one planned product with its quantity and a deleted flag, all readable and writable. The
 * quantity is a Double, so fractions are allowed and null means unset.
 */
package com.dalveno.generic.dto;

/**
 * A product and quantity planned for a doctor visit.
 */
public class DoctorVisitPlanProductDTO {
    private ProductDTO product;
    private Double quantity;
    private Boolean deleted;

    public ProductDTO getProduct() {
        return product;
    }

    public void setProduct(ProductDTO product) {
        this.product = product;
    }

    public Double getQuantity() {
        return quantity;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }
}
