/*
 * Maps one product row for Room and is Serializable, holding plain fields with no logic; prices,
 * VAT and discounts are stored as given and nothing here derives one from another. Every field is
 * a Long, String, Double or Boolean, so Java serialization covers the whole object.
 */
package app.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A product as cached in the products table, with its brand, prices, VAT, discount and the flags
 * saying how it may be promoted (sample, gift, PPM, journal, commercial, orderable).
 */
@Entity(tableName = "products")
public class Product implements Serializable {
    /**
     * Local key in column __id; a null internalId on insert lets SQLite assign one.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "__id")
    private Long internalId;

    /**
     * Plain column, so the table may hold several rows with the same id and a lookup by id can
     * return more than one.
     */
    private Long id;
    private String code;
    private String name;
    private String names;
    private String description;
    private String strength;
    private String presentation;
    private Long productBrandId;
    private String productBrandName;
    /**
     * mrp, tp, price and defaultPrice are four independent Double columns; none is filled from
     * another here, and each is null when unset.
     */
    private Double mrp;
    private Double tp;
    private Double price;
    private Double defaultPrice;
    /**
     * vat is stored and returned unchanged; no price in this class includes or excludes it.
     */
    private Double vat;
    /**
     * discount and discountPercent are separate columns and are not kept consistent here: setting
     * discount leaves discountPercent as it was.
     */
    private Double discount;
    private Double discountPercent;
    private Double schemeValue;
    /**
     * The six promotion flags are boxed, so each may be null; Boolean.TRUE.equals(getSample())
     * treats null as false, while unboxing null throws NullPointerException.
     */
    private Boolean sample;
    private Boolean gift;
    private Boolean ppm;
    private Boolean journal;
    private Boolean commercial;
    /**
     * availableForOrder is stored like the other flags; nothing in this class stops a product
     * holding false from being put in an order.
     */
    private Boolean availableForOrder;
    /**
     * A single String, not a list, so any list of image URLs is encoded into this text by whoever
     * sets it.
     */
    private String imageUrlList;

    public Long getInternalId() {
        return internalId;
    }

    public void setInternalId(Long internalId) {
        this.internalId = internalId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNames() {
        return names;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public Long getProductBrandId() {
        return productBrandId;
    }

    public void setProductBrandId(Long productBrandId) {
        this.productBrandId = productBrandId;
    }

    public String getProductBrandName() {
        return productBrandName;
    }

    public void setProductBrandName(String productBrandName) {
        this.productBrandName = productBrandName;
    }

    public Double getMrp() {
        return mrp;
    }

    public void setMrp(Double mrp) {
        this.mrp = mrp;
    }

    public Double getTp() {
        return tp;
    }

    public void setTp(Double tp) {
        this.tp = tp;
    }

    public Double getPrice() {
        return price;
    }

    public Double getDefaultPrice() {
        return defaultPrice;
    }

    public Double getVat() {
        return vat;
    }

    public void setVat(Double vat) {
        this.vat = vat;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public Double getDiscountPercent() {
        return discountPercent;
    }

    public Double getSchemeValue() {
        return schemeValue;
    }

    public Boolean getSample() {
        return sample;
    }

    public void setSample(Boolean sample) {
        this.sample = sample;
    }

    public Boolean getGift() {
        return gift;
    }

    public void setGift(Boolean gift) {
        this.gift = gift;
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

    public String getImageUrlList() {
        return imageUrlList;
    }

    public void setImageUrlList(String imageUrlList) {
        this.imageUrlList = imageUrlList;
    }
}
