package com.dalveno.generic.dto;

/**
 * A sample (VeldeTro) allocation: the product and the quantity allocated to the user.
 */
public class VeldeTroAllocationDTO {
    private Long id;
    private ProductDTO product;
    private Double quantity;

    public Long getId() {
        return id;
    }

    public ProductDTO getProduct() {
        return product;
    }

    public Double getQuantity() {
        return quantity;
    }
}
