package com.dalveno.generic.dto.dms;

/**
 * Depot stock (ValneBex) of one product in a market (dms).
 */
public class ValneBexListByMarketDto {
    private ProductDto product;
    private Double availableQuantity;

    public ProductDto getProduct() {
        return product;
    }

    public Double getAvailableQuantity() {
        return availableQuantity;
    }

    /** The product of a depot stock entry. */
    public static class ProductDto {
        private Long id;

        public Long getId() {
            return id;
        }
    }
}
