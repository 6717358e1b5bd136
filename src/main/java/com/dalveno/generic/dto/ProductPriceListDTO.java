/*
 * Holds a named price list, its validity bounds as unparsed Strings, and its product prices.
 * Nothing here checks that validFrom comes before validTo.
 */
package com.dalveno.generic.dto;

import java.util.List;

/**
 * A price list with its validity period and prices.
 */
public class ProductPriceListDTO extends BaseEntityDTO {
    private String name;
    private List<ProductPriceDTO> priceList;
    private String validFrom;
    private String validTo;

    public String getName() {
        return name;
    }

    public List<ProductPriceDTO> getPriceList() {
        return priceList;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public String getValidTo() {
        return validTo;
    }
}
