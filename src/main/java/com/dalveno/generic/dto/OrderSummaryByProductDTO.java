package com.dalveno.generic.dto;

/**
 * One row of the order summary by product: the product and the quantity ordered.
 */
public class OrderSummaryByProductDTO {
    private ProductDTO product;
    private Double quantity;

    public ProductDTO getProduct() {
        return product;
    }

    public Double getQuantity() {
        return quantity;
    }
}
