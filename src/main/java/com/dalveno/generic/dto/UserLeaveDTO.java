package com.dalveno.generic.dto;

/**
 * A leave of a user.
 */
public class UserLeaveDTO {
    private String fromDate;
    private String toDate;

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }
}
