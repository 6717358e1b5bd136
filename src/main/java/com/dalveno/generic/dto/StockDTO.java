/*
 * Pairs a product with a nullable Double quantity; both have getters only, so nothing here sets
 * them.
 */
package com.dalveno.generic.dto;

/**
 * Stock quantity of one product.
 */
public class StockDTO {
    private ProductDTO product;
    private Double quantity;

    public ProductDTO getProduct() {
        return product;
    }

    public Double getQuantity() {
        return quantity;
    }
}
