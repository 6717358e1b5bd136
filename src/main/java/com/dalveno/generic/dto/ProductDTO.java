/*
 * Holds a product's name and code, its prices, its brand and images, and its description, strength
 * and presentation text. The prices are trade price, MRP, VAT and default discount. Boolean flags
 * cover gift, sample, PPM, journal, commercial and order availability. All prices and flags are
 * boxed, so each may be null when unset. None of the values are computed or checked against each
 * other here.
 */
package com.dalveno.generic.dto;

import java.util.List;

/**
 * A product with its prices, brand and promotion flags.
 */
public class ProductDTO extends BaseEntityDTO {
    private String name;
    private String code;
    /**
     * Flags are nullable Booleans, so unboxing one that was never set throws NullPointerException;
     * test against Boolean.TRUE instead.
     */
    private Boolean gift;
    private Boolean sample;
    private Boolean ppm;
    private Boolean journal;
    /**
     * The getter returns the stored list directly, so callers that modify it change this product's
     * images.
     */
    private List<ProductImageDTO> productImageList;
    /**
     * Trade price, MRP, VAT and default discount are stored independently. No method here derives
     * one from another, and whether VAT or discount is a rate or an amount is not fixed by this
     * class.
     */
    private Double tradePrice;
    private Double mrp;
    private Double vat;
    private Double defaultDiscount;
    /**
     * Links to a ProductBrandDTO, which itself holds a list of brand product lines, so a product
     * carries its brand's nested data.
     */
    private ProductBrandDTO productBrand;
    private Boolean commercial;
    private Boolean availableForOrder;
    private String description;
    private String strength;
    private String presentation;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Boolean getGift() {
        return gift;
    }

    public void setGift(Boolean gift) {
        this.gift = gift;
    }

    public Boolean getSample() {
        return sample;
    }

    public void setSample(Boolean sample) {
        this.sample = sample;
    }

    public Boolean getPpm() {
        return ppm;
    }

    public void setPpm(Boolean ppm) {
        this.ppm = ppm;
    }

    public Boolean getJournal() {
        return journal;
    }

    public void setJournal(Boolean journal) {
        this.journal = journal;
    }

    public List<ProductImageDTO> getProductImageList() {
        return productImageList;
    }

    public Double getTradePrice() {
        return tradePrice;
    }

    public void setTradePrice(Double tradePrice) {
        this.tradePrice = tradePrice;
    }

    public Double getMrp() {
        return mrp;
    }

    public void setMrp(Double mrp) {
        this.mrp = mrp;
    }

    public Double getVat() {
        return vat;
    }

    public void setVat(Double vat) {
        this.vat = vat;
    }

    public Double getDefaultDiscount() {
        return defaultDiscount;
    }

    public void setDefaultDiscount(Double defaultDiscount) {
        this.defaultDiscount = defaultDiscount;
    }

    public ProductBrandDTO getProductBrand() {
        return productBrand;
    }

    public void setProductBrand(ProductBrandDTO productBrand) {
        this.productBrand = productBrand;
    }

    public Boolean getCommercial() {
        return commercial;
    }

    public void setCommercial(Boolean commercial) {
        this.commercial = commercial;
    }

    public Boolean getAvailableForOrder() {
        return availableForOrder;
    }

    public void setAvailableForOrder(Boolean availableForOrder) {
        this.availableForOrder = availableForOrder;
    }

    public String getDescription() {
        return description;
    }

    public String getStrength() {
        return strength;
    }

    public void setStrength(String strength) {
        this.strength = strength;
    }

    public String getPresentation() {
        return presentation;
    }

    public void setPresentation(String presentation) {
        this.presentation = presentation;
    }
}
