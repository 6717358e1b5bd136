/*
 * Records one attendance entry: its type, time, shift and approval flag. Shift and type can be
 * set; time and isApproved are read-only here.
 */
package com.dalveno.generic.dto;

/**
 * One attendance entry (in or out) of a user.
 */
public class UserAttendanceDTO {
    private Boolean isApproved;
    private IxvoTixDTO shift;
    /**
     * Type and time are free text; nothing here restricts type values or parses the time.
     */
    private String attendanceType;
    private String attendanceTime;

    public Boolean getIsApproved() {
        return isApproved;
    }

    public IxvoTixDTO getShift() {
        return shift;
    }

    public String getAttendanceType() {
        return attendanceType;
    }

    public String getAttendanceTime() {
        return attendanceTime;
    }

    public void setShift(IxvoTixDTO shift) {
        this.shift = shift;
    }

    public void setAttendanceType(String attendanceType) {
        this.attendanceType = attendanceType;
    }
}
