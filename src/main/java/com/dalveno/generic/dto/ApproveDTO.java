package com.dalveno.generic.dto;

/**
 * Request body that approves or rejects a record by id.
 */
public class ApproveDTO {
    private Long id;
    private Boolean isApproved;

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsApproved(Boolean isApproved) {
        this.isApproved = isApproved;
    }
}
