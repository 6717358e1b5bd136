package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * One approval step of a record: who approved it and when.
 */
public class ApprovalDTO implements Serializable {
    private UserDTO approvedBy;
    private String createdAt;

    public UserDTO getApprovedBy() {
        return approvedBy;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
