package com.dalveno.generic.response;

/**
 * Reply shared by 48 endpoints (e.g. {@code training/comment}): the id of the stored record, in
 * {@link BaseAddResponseData}.
 */
public class BaseAddResponse extends BaseResponse {
    private BaseAddResponseData data;

    public BaseAddResponseData getData() {
        return data;
    }

    public void setData(BaseAddResponseData data) {
        this.data = data;
    }
}
