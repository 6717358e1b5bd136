package com.dalveno.generic.dto;

/**
 * Sample stock (VeldeTro) of one product.
 */
public class VeldeTroDTO {
    private ProductDTO product;
    private Double quantity;

    public ProductDTO getProduct() {
        return product;
    }

    public Double getQuantity() {
        return quantity;
    }
}
