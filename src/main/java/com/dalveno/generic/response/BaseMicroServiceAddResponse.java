package com.dalveno.generic.response;

/**
 * The id of the stored record, in {@link BaseMicroServiceAddResponseData}.
 */
public class BaseMicroServiceAddResponse extends BaseResponse {
    private BaseMicroServiceAddResponseData data;

    public BaseMicroServiceAddResponseData getData() {
        return data;
    }

    public void setData(BaseMicroServiceAddResponseData data) {
        this.data = data;
    }
}
