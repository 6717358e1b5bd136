package com.dalveno.generic.dto;

/**
 * A type of chemist, with the price list that applies to it.
 */
public class ChemistTypeDTO extends BaseEntityDTO {
    private String name;
    private ProductPriceListDTO priceList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ProductPriceListDTO getPriceList() {
        return priceList;
    }

    public void setPriceList(ProductPriceListDTO priceList) {
        this.priceList = priceList;
    }
}
