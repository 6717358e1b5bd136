package com.dalveno.generic.dto;

/**
 * A daily TA/DA claim (PelreRa).
 */
public class DailyPelreRaDTO {
    private Boolean forwarded;
    private Boolean isApproved;

    public void setForwarded(Boolean forwarded) {
        this.forwarded = forwarded;
    }

    public void setIsApproved(Boolean isApproved) {
        this.isApproved = isApproved;
    }
}
