/*
 * Gathers an order's header, lines, campaign offers and amounts. The header covers the chemist and
 * market, the delivery and collection dates, the payment type and the capture coordinates. The
 * amounts are the adjustment, sub total, VAT, discount and total, and the approval data sits
 * alongside them. Only chemist, market, detail list and payment type have setters, so those four
 * are the values a caller fills in on this object; everything else is only read back. Dates and
 * times stay raw Strings with no parsing here.
 */
package com.dalveno.generic.dto;

import java.util.List;

/**
 * An order with its lines, offers and applicable campaigns.
 */
public class OrderDTO extends BaseEntityDTO {
    private String createdAt;
    private ChemistDTO chemist;
    private MarketDTO market;
    private List<OrderDetailDTO> detailList;
    private Double adjustment;
    /**
     * Stored as given, and no method here checks it against subTotal, vatAmount, discountAmount or
     * adjustment.
     */
    private Double totalAmount;
    private List<OrderOfferDTO> orderOfferList;
    private String deliveryDate;
    private String collectionDate;
    private String paymentType;
    /**
     * Boxed Doubles, so a missing position is null rather than 0.0.
     */
    private Double latitude;
    private Double longitude;
    /**
     * Nested list in which each inner list holds CampaignDTO objects, and no method here flattens
     * or checks the groups.
     */
    private List<List<CampaignDTO>> applicableCampaignList;
    /** The approval decision (null while pending), read by the order details. */
    private Boolean isApproved;
    /** The order's sub total, VAT and discount, read by the order details. */
    private Double subTotal;
    private Double vatAmount;
    private Double discountAmount;
    /** When and by whom the order was approved or rejected, read by the order details. */
    private String approvedAt;
    private UserDTO approvedBy;
    private UserDTO createdBy;

    public String getCreatedAt() {
        return createdAt;
    }

    public UserDTO getCreatedBy() {
        return createdBy;
    }

    public ChemistDTO getChemist() {
        return chemist;
    }

    public MarketDTO getMarket() {
        return market;
    }

    public List<OrderDetailDTO> getDetailList() {
        return detailList;
    }

    public Double getAdjustment() {
        return adjustment;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public List<OrderOfferDTO> getOrderOfferList() {
        return orderOfferList;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getCollectionDate() {
        return collectionDate;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public List<List<CampaignDTO>> getApplicableCampaignList() {
        return applicableCampaignList;
    }

    public Boolean getIsApproved() {
        return isApproved;
    }

    public Double getSubTotal() {
        return subTotal;
    }

    public Double getVatAmount() {
        return vatAmount;
    }

    public Double getDiscountAmount() {
        return discountAmount;
    }

    public String getApprovedAt() {
        return approvedAt;
    }

    public UserDTO getApprovedBy() {
        return approvedBy;
    }

    public void setChemist(ChemistDTO chemist) {
        this.chemist = chemist;
    }

    public void setMarket(MarketDTO market) {
        this.market = market;
    }

    /**
     * Keeps the caller's list reference, so edits to that list after the call change this order's
     * lines.
     */
    public void setDetailList(List<OrderDetailDTO> detailList) {
        this.detailList = detailList;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }
}
