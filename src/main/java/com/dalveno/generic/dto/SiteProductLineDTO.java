package com.dalveno.generic.dto;

/**
 * Link between a site and a product line.
 */
public class SiteProductLineDTO extends BaseEntityDTO {
    private ProductLineDTO productLine;

    public ProductLineDTO getProductLine() {
        return productLine;
    }

    public void setProductLine(ProductLineDTO productLine) {
        this.productLine = productLine;
    }
}
