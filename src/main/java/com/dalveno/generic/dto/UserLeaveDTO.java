/*
 * Holds one leave: id, date range, leave type, reason and status. reason can only be set and
 * status only read here, so code cannot change the status through this class.
 */
package com.dalveno.generic.dto;

/**
 * A leave of a user.
 */
public class UserLeaveDTO {
    private Long id;
    /**
     * Both dates are text; nothing checks that fromDate comes before toDate or that either one
     * parses.
     */
    private String fromDate;
    private String toDate;
    private LeaveTypeDTO leaveType;
    private String reason;
    private String status;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public LeaveTypeDTO getLeaveType() {
        return leaveType;
    }

    public void setLeaveType(LeaveTypeDTO leaveType) {
        this.leaveType = leaveType;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getStatus() {
        return status;
    }
}
