/*
 * Adds one data block to BaseResponse's status and message. data stays null until setData runs, so
 * readers of getData must allow for null.
 */
package com.dalveno.generic.response;

/**
 * Whether the approval went through, in {@link BaseMicroServiceApproveResponseData}.
 */
public class BaseMicroServiceApproveResponse extends BaseResponse {
    private BaseMicroServiceApproveResponseData data;

    public BaseMicroServiceApproveResponseData getData() {
        return data;
    }

    public void setData(BaseMicroServiceApproveResponseData data) {
        this.data = data;
    }
}
