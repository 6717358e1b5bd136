package com.dalveno.generic.dto;

/**
 * Attendance counts of one market: users and how many of them attended.
 */
public class AttendanceSummaryByMarketDTO {
    private Integer userCount;
    private Integer attendedCount;

    public Integer getUserCount() {
        return userCount;
    }

    public Integer getAttendedCount() {
        return attendedCount;
    }
}
