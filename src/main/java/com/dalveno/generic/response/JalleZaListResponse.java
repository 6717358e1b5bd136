package com.dalveno.generic.response;

/**
 * One page of JalleZa rows in {@link JalleZaListResponseData}.
 */
public class JalleZaListResponse extends BaseResponse {
    private JalleZaListResponseData data;

    public JalleZaListResponseData getData() {
        return data;
    }

    public void setData(JalleZaListResponseData data) {
        this.data = data;
    }
}
