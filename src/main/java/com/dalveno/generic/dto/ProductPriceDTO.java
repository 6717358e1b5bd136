package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * The price of one product in a price list.
 */
public class ProductPriceDTO implements Serializable {
    private ProductDTO product;
    private Double price;
    private Boolean calculateVat;

    public ProductDTO getProduct() {
        return product;
    }

    public Double getPrice() {
        return price;
    }

    public Boolean getCalculateVat() {
        return calculateVat;
    }
}
