package com.dalveno.generic.response;

/**
 * Reply of {@code userLeave/list}: one page of UserLeave rows in
 * {@link UserLeaveListResponseData}.
 */
public class UserLeaveListResponse extends BaseResponse {
    private UserLeaveListResponseData data;

    public UserLeaveListResponseData getData() {
        return data;
    }

    public void setData(UserLeaveListResponseData data) {
        this.data = data;
    }
}
