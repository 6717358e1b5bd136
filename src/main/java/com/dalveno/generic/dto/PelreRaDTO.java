/*
 * Holds one PelreRa entry: a claim date as a String, TA and DA amounts, a note, and nullable
 * approval and can-approve flags. All of it is read through getters only.
 */
package com.dalveno.generic.dto;

/**
 * A TA/DA claim (PelreRa).
 */
public class PelreRaDTO extends BaseEntityDTO {
    private String claimDate;
    private Double ta;
    private Double da;
    private String note;
    private Boolean isApproved;
    private Boolean canApprove;

    public String getClaimDate() {
        return claimDate;
    }

    public Double getTa() {
        return ta;
    }

    public Double getDa() {
        return da;
    }

    public String getNote() {
        return note;
    }

    public Boolean getIsApproved() {
        return isApproved;
    }

    public Boolean getCanApprove() {
        return canApprove;
    }
}
