/*
 * Serializable value object for one pricing entry: a product, a unit price and an optional
 * campaign, plus totals, tax, discount, rounding and approval fields that callers fill in through
 * setters. The four constructors only preset subsets of these, and every other field starts null.
 */
package app.model2;

import app.entity.Campaign;
import app.entity.Product;

import java.io.Serializable;

/**
 * Java serialization writes campaign and market along with the numbers, so non-null Campaign and
 * Product values must themselves be serializable.
 */
public class PricingInfo implements Serializable {
    /**
     * Has a getter but no setter, so only the constructors that take a campaign can set it.
     */
    private Campaign campaign;
    private Double discountAmount;
    private Double taxAmount;
    private Product market;
    private Double unitPrice;
    private Long chemistId;
    /**
     * Boxed, so an unset value is null rather than false, and unboxing it without a check throws.
     */
    private Boolean approved;
    private Double netTotal;
    private Double grossTotal;
    private Double minPrice;
    private Double extraCharge;
    private Double roundingOff;
    private Double taxRate;

    /**
     * Leaves every field null, for code that fills the object through setters.
     */
    public PricingInfo() {
    }

    /**
     * Minimal form with product and unit price only and no campaign.
     */
    public PricingInfo(Product market, Double unitPrice) {
        this.market = market;
        this.unitPrice = unitPrice;
    }

    public PricingInfo(Product market, Double unitPrice, Campaign campaign) {
        this.market = market;
        this.unitPrice = unitPrice;
        this.campaign = campaign;
    }

    /**
     * Widest constructor, which also presets chemistId and approved; the amount and total fields
     * still start null.
     */
    public PricingInfo(Long chemistId, Boolean approved, Product market, Double unitPrice, Campaign campaign) {
        this.chemistId = chemistId;
        this.approved = approved;
        this.market = market;
        this.unitPrice = unitPrice;
        this.campaign = campaign;
    }

    public Double getDiscountAmount() {
        return discountAmount;
    }

    public Boolean getApproved() {
        return approved;
    }

    public Double getTaxAmount() {
        return taxAmount;
    }

    public Long getChemistId() {
        return chemistId;
    }

    public Double getNetTotal() {
        return netTotal;
    }

    public Campaign getCampaign() {
        return campaign;
    }

    public Product getMarket() {
        return market;
    }

    public Double getUnitPrice() {
        return unitPrice;
    }

    public Double getExtraCharge() {
        return extraCharge;
    }

    public Double getGrossTotal() {
        return grossTotal;
    }

    public Double getMinPrice() {
        return minPrice;
    }

    public void setDiscountAmount(Double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setApproved(Boolean approved) {
        this.approved = approved;
    }

    public void setTaxAmount(Double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    public void setNetTotal(Double netTotal) {
        this.netTotal = netTotal;
    }

    public void setMarket(Product market) {
        this.market = market;
    }

    public void setUnitPrice(Double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setExtraCharge(Double extraCharge) {
        this.extraCharge = extraCharge;
    }

    public Double getRoundingOff() {
        return roundingOff;
    }

    public void setRoundingOff(Double roundingOff) {
        this.roundingOff = roundingOff;
    }

    public Double getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(Double taxRate) {
        this.taxRate = taxRate;
    }

    public void setGrossTotal(Double grossTotal) {
        this.grossTotal = grossTotal;
    }

    public void setMinPrice(Double minPrice) {
        this.minPrice = minPrice;
    }
}
