package com.dalveno.generic.response;

/**
 * Reply of {@code leaveAccount/list}: one page of LeaveAccount rows in
 * {@link UserLeaveAccountListResponseData}.
 */
public class UserLeaveAccountListResponse extends BaseResponse {
    private UserLeaveAccountListResponseData data;

    public UserLeaveAccountListResponseData getData() {
        return data;
    }

    public void setData(UserLeaveAccountListResponseData data) {
        this.data = data;
    }
}
