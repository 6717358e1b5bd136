package com.dalveno.generic.response;

/**
 * Envelope fields of every service reply: the status of the request (200 when it succeeded) and
 * the server's message. Each response class extends it and adds its own data block.
 */
public class BaseResponse {
    private Integer status;
    private String message;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
