/*
 * Room entity for the product_price_list_products table, one row per product within a price list.
 * A row has a local key in column __id, two list ids, the product id, a price, a VAT flag, a
 * campaign price and an approval flag. The campaign price and approval have getters only, and
 * priceListId has a setter only. The class is Serializable.
 */
package app.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * The price of one product in a product price list (product_price_list_products table), with the
 * campaign price and approval where a campaign applies.
 */
@Entity(tableName = "product_price_list_products")
public class Campaign implements Serializable {
    /**
     * Row key generated by SQLite when null on insert, kept apart from the product and list ids.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "__id")
    private Long localId;

    private Long productPriceListId;
    private Long priceListId;
    private Long productId;
    /**
     * Nullable Double; no rounding or range check is applied here.
     */
    private Double price;
    /**
     * Boxed Boolean that may be null; unboxing it in a condition throws a NullPointerException.
     */
    private Boolean calculateVat;
    private Double campaignPrice;
    private Boolean approved;

    public Long getLocalId() {
        return localId;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    public Long getProductPriceListId() {
        return productPriceListId;
    }

    public void setProductPriceListId(Long productPriceListId) {
        this.productPriceListId = productPriceListId;
    }

    public void setPriceListId(Long priceListId) {
        this.priceListId = priceListId;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Boolean getCalculateVat() {
        return calculateVat;
    }

    public void setCalculateVat(Boolean calculateVat) {
        this.calculateVat = calculateVat;
    }

    public Double getCampaignPrice() {
        return campaignPrice;
    }

    public Boolean getApproved() {
        return approved;
    }
}
