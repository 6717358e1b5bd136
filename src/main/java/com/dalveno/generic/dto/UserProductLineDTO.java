package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * Link between a user and a product line.
 */
public class UserProductLineDTO implements Serializable {
    private ProductLineDTO productLine;

    public ProductLineDTO getProductLine() {
        return productLine;
    }

    public void setProductLine(ProductLineDTO productLine) {
        this.productLine = productLine;
    }
}
