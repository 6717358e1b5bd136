/*
 * A plain holder for the order data that a draft keeps beyond its own columns, filled through
 * setters and read back through getters. No field is checked or copied, and each stays null until
 * it is set. The chemist id, name and address have setters but no getters in this class.
 */
package app.dto;

import app.model2.PricingInfo;
import com.dalveno.generic.dto.dms.PricePreviewDto;

import java.util.List;

/**
 * The parts of a DMS order that a saved draft keeps as JSON besides its own columns: chemist,
 * market, sale type, order lines, price preview and currency.
 */
public class OrderExtras {
    /**
     * Boxed types let an unset id or value stay null instead of defaulting to zero.
     */
    private Long chemistId;
    private String chemistName;
    private String chemistAddress;
    private Long marketId;
    private String saleType;
    /**
     * The list reference is stored as given, so getOrderItems returns the same list and later
     * changes to it show up in this object.
     */
    private List<PricingInfo> orderItems;
    /**
     * Stored by reference like the order lines; changes made to the preview after it is set are
     * seen here too.
     */
    private PricePreviewDto pricePreview;
    private String currencyCode;

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    public void setChemistName(String chemistName) {
        this.chemistName = chemistName;
    }

    public void setChemistAddress(String chemistAddress) {
        this.chemistAddress = chemistAddress;
    }

    public void setMarketId(Long marketId) {
        this.marketId = marketId;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public List<PricingInfo> getOrderItems() {
        return orderItems;
    }

    public void setOrderItems(List<PricingInfo> orderItems) {
        this.orderItems = orderItems;
    }

    public PricePreviewDto getPricePreview() {
        return pricePreview;
    }

    public void setPricePreview(PricePreviewDto pricePreview) {
        this.pricePreview = pricePreview;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public Long getMarketId() {
        return marketId;
    }

    public String getSaleType() {
        return saleType;
    }
}
