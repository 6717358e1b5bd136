package com.dalveno.generic.dto;

/**
 * Forward and approval state of a record.
 */
public class ForwardDTO {
    private Boolean isApproved;
    private Boolean forwarded;

    public Boolean getIsApproved() {
        return isApproved;
    }

    public Boolean getForwarded() {
        return forwarded;
    }
}
