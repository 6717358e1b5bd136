package com.dalveno.generic.response;

/**
 * Data block of the BaseMicroServiceApprove reply: whether the approval went through.
 */
public class BaseMicroServiceApproveResponseData {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
