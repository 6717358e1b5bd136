package com.dalveno.generic.dto;

/**
 * A daily TA/DA claim (PelreRa): the user's claim of one day, with its TA and DA.
 */
public class DailyPelreRaDTO extends BaseEntityDTO {
    private String claimDate;
    private Long userId;
    private Double ta;
    private Double da;
    private Boolean forwarded;
    private Boolean isApproved;

    public Double getTa() {
        return ta;
    }

    public Double getDa() {
        return da;
    }

    public void setClaimDate(String claimDate) {
        this.claimDate = claimDate;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setForwarded(Boolean forwarded) {
        this.forwarded = forwarded;
    }

    public void setIsApproved(Boolean isApproved) {
        this.isApproved = isApproved;
    }
}
