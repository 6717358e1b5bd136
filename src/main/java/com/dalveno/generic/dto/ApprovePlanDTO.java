package com.dalveno.generic.dto;

/**
 * Request body that approves or rejects a user's tour plan for a month.
 */
public class ApprovePlanDTO {
    private Integer month;
    private Integer year;
    private UserDTO user;
    private Boolean approved;

    public void setMonth(Integer month) {
        this.month = month;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public void setUser(UserDTO user) {
        this.user = user;
    }

    public void setApproved(Boolean approved) {
        this.approved = approved;
    }
}
