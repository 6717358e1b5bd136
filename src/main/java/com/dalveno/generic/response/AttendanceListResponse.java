package com.dalveno.generic.response;

/**
 * Reply of {@code attendance/list}: one page of UserAttendance rows in
 * {@link AttendanceListResponseData}.
 */
public class AttendanceListResponse extends BaseResponse {
    private AttendanceListResponseData data;

    public AttendanceListResponseData getData() {
        return data;
    }

    public void setData(AttendanceListResponseData data) {
        this.data = data;
    }
}
