package com.dalveno.generic.response;

/**
 * Data block of the UserAttendanceReportDetails reply: the attendance report of a user (no caller
 * reads it, so its type is left open).
 */
public class UserAttendanceReportDetailsResponseData {
    private Object userAttendanceReport;

    public Object getUserAttendanceReport() {
        return userAttendanceReport;
    }

    public void setUserAttendanceReport(Object userAttendanceReport) {
        this.userAttendanceReport = userAttendanceReport;
    }
}
