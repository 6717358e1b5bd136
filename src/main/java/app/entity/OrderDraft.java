/*
 * Holds a locally saved order as one Room row and as a Serializable object; it has no logic, so
 * totals and JSON contents are whatever callers set. Every field is a Long, String, Double or
 * Date, all serializable, so Java serialization covers the whole object.
 */
package app.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.Date;

/**
 * An order saved on the device before it is submitted (orders table): chemist, market, dates,
 * payment, adjustment, total and the order lines and campaigns as JSON.
 */
@Entity(tableName = "orders")
public class OrderDraft implements Serializable {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "__id")
    private Long localId;

    private String guid;
    private Long chemistId;
    private String chemistName;
    private Long marketId;
    /**
     * Room stores Date only through a type converter registered on the database, which sets how
     * these three dates are written, for example as epoch milliseconds.
     */
    private Date createdAt;
    private Date deliveryDate;
    private Date collectionDate;
    private String paymentType;
    /**
     * adjustment and total are independent Doubles; total is not computed from adjustment or the
     * lines here, and binary floating point cannot hold amounts such as 0.1 exactly.
     */
    private Double adjustment;
    private Double total;
    /**
     * detailsJson and campaignList are raw text, stored and returned unchanged.
     */
    private String detailsJson;
    private String campaignList;
    private String comment;
    /**
     * Latitude and longitude are nullable and set separately, so a row can hold one without the
     * other.
     */
    private Double latitude;
    private Double longitude;

    public Long getLocalId() {
        return localId;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public Long getChemistId() {
        return chemistId;
    }

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    public String getChemistName() {
        return chemistName;
    }

    public void setChemistName(String chemistName) {
        this.chemistName = chemistName;
    }

    public Long getMarketId() {
        return marketId;
    }

    public void setMarketId(Long marketId) {
        this.marketId = marketId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(Date deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public Date getCollectionDate() {
        return collectionDate;
    }

    public void setCollectionDate(Date collectionDate) {
        this.collectionDate = collectionDate;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public Double getAdjustment() {
        return adjustment;
    }

    public void setAdjustment(Double adjustment) {
        this.adjustment = adjustment;
    }

    public Double getTotal() {
        return total;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    public String getDetailsJson() {
        return detailsJson;
    }

    public void setDetailsJson(String detailsJson) {
        this.detailsJson = detailsJson;
    }

    public String getCampaignList() {
        return campaignList;
    }

    public void setCampaignList(String campaignList) {
        this.campaignList = campaignList;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
