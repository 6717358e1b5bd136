/*
 * Adds to BaseEntityDTO the distributor, creation time and creator, a delivery status and an
 * approval flag, which the challan subclasses inherit.
 */
package com.dalveno.generic.dto;

/**
 * A delivery challan; the customer and distributor challans extend it.
 */
public class DeliveryChallanDTO extends BaseEntityDTO {
    private DistributorDTO distributor;
    /**
     * createdAt and deliveryStatus are plain strings, so no date or status value is parsed or
     * checked here.
     */
    private String createdAt;
    private UserDTO createdBy;
    private String deliveryStatus;
    private Boolean isApproved;

    public DistributorDTO getDistributor() {
        return distributor;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public UserDTO getCreatedBy() {
        return createdBy;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setIsApproved(Boolean isApproved) {
        this.isApproved = isApproved;
    }
}
