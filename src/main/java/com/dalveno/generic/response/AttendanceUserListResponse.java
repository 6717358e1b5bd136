package com.dalveno.generic.response;

/**
 * Reply of {@code attendance/userList}: one page of User rows in
 * {@link AttendanceUserListResponseData}.
 */
public class AttendanceUserListResponse extends BaseResponse {
    private AttendanceUserListResponseData data;

    public AttendanceUserListResponseData getData() {
        return data;
    }

    public void setData(AttendanceUserListResponseData data) {
        this.data = data;
    }
}
