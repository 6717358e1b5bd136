package com.dalveno.generic.dto;

/**
 * Link between a chemist and a product line.
 */
public class ChemistProductLineDTO extends BaseEntityDTO {
    private ProductLineDTO productLine;

    public ProductLineDTO getProductLine() {
        return productLine;
    }

    public void setProductLine(ProductLineDTO productLine) {
        this.productLine = productLine;
    }
}
