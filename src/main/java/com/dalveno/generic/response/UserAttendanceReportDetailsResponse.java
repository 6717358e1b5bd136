package com.dalveno.generic.response;

/**
 * Reply of {@code attendance/userAttendanceReport}: the attendance report of a user (no caller
 * reads it, so its type is left open), in {@link UserAttendanceReportDetailsResponseData}.
 */
public class UserAttendanceReportDetailsResponse extends BaseResponse {
    private UserAttendanceReportDetailsResponseData data;

    public UserAttendanceReportDetailsResponseData getData() {
        return data;
    }

    public void setData(UserAttendanceReportDetailsResponseData data) {
        this.data = data;
    }
}
