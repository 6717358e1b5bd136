package com.dalveno.generic.dto;

/**
 * Common part of orders and invoices; the secondary order and the invoices extend it.
 */
public class OrderBaseDTO extends BaseEntityDTO {
    private DistributorDTO distributor;
    private UserDTO createdBy;
    private String createdAt;
    private Double totalAmount;
    private Boolean isApproved;

    public DistributorDTO getDistributor() {
        return distributor;
    }

    public UserDTO getCreatedBy() {
        return createdBy;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public Boolean getIsApproved() {
        return isApproved;
    }
}
