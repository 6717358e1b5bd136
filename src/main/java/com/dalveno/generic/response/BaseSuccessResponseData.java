package com.dalveno.generic.response;

/**
 * Data block of the BaseSuccess reply: whether the request went through.
 */
public class BaseSuccessResponseData {
    private Boolean success;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
