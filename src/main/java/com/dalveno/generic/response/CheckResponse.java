package com.dalveno.generic.response;

/**
 * Reply of {@code actuator/info}. Only the presence of data is checked, so its shape is left open.
 */
public class CheckResponse extends BaseResponse {
    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
