package com.dalveno.generic.dto.dms;

/**
 * Request body that approves or rejects a record of the dms service.
 */
public class ApproveRequest {
    private Boolean approved;
    private Long id;

    public void setApproved(Boolean approved) {
        this.approved = approved;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
