/*
 * Describes what a campaign grants; nothing checks that product, quantity or amount matches
 * offerType. With getters only, an instance made with new keeps every field null.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * The offer a campaign gives (product, quantity or amount).
 */
public class CampaignOfferDTO implements Serializable {
    private String offerType;
    private ProductDTO product;
    private Double quantity;
    private Double amount;

    public String getOfferType() {
        return offerType;
    }

    public ProductDTO getProduct() {
        return product;
    }

    public Double getQuantity() {
        return quantity;
    }

    public Double getAmount() {
        return amount;
    }
}
