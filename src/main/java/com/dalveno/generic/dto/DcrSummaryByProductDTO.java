/*
 * Pairs one product with its quantity; both start null and each setter keeps the reference it is
 * given.
 */
package com.dalveno.generic.dto;

/**
 * Quantity of one product in the doctor visit summary.
 */
public class DcrSummaryByProductDTO {
    /**
     * A Double, so a missing quantity stays null; unboxing it to double would throw
     * NullPointerException.
     */
    private Double quantity;
    private ProductDTO product;

    public Double getQuantity() {
        return quantity;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public ProductDTO getProduct() {
        return product;
    }

    public void setProduct(ProductDTO product) {
        this.product = product;
    }
}
