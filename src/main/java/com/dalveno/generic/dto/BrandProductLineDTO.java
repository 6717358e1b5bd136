package com.dalveno.generic.dto;

/**
 * Link between a product brand and a product line.
 */
public class BrandProductLineDTO extends BaseEntityDTO {
    private ProductLineDTO productLine;

    public ProductLineDTO getProductLine() {
        return productLine;
    }
}
