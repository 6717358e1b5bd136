/*
 * Pairs one product brand with a nullable count. Both fields have getters and setters, and the
 * brand reference is stored as given.
 */
package com.dalveno.generic.dto;

/**
 * Visit or prescription count of one product brand.
 */
public class ProductBrandOrRxDcrCalendarDTO {
    private Integer count;
    private ProductBrandDTO productBrand;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public ProductBrandDTO getProductBrand() {
        return productBrand;
    }

    public void setProductBrand(ProductBrandDTO productBrand) {
        this.productBrand = productBrand;
    }
}
