package com.dalveno.generic.response;

/**
 * Data block of the OrderApprove reply: whether the approval went through.
 */
public class OrderApproveResponseData {
    private Boolean success;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
