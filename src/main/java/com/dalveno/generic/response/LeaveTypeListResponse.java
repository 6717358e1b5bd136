package com.dalveno.generic.response;

/**
 * Reply of {@code leaveType/list}: one page of LeaveType rows in
 * {@link LeaveTypeListResponseData}.
 */
public class LeaveTypeListResponse extends BaseResponse {
    private LeaveTypeListResponseData data;

    public LeaveTypeListResponseData getData() {
        return data;
    }

    public void setData(LeaveTypeListResponseData data) {
        this.data = data;
    }
}
