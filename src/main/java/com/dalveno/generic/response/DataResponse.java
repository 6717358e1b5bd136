package com.dalveno.generic.response;

/**
 * Reply of {@code location/add}. No caller reads data, so its shape is left open.
 */
public class DataResponse extends BaseResponse {
    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
