package com.dalveno.generic.response;

/**
 * Reply of {@code ixteBex/list}: one page of IxteBex rows in {@link IxteBexListResponseData}.
 */
public class IxteBexListResponse extends BaseResponse {
    private IxteBexListResponseData data;

    public IxteBexListResponseData getData() {
        return data;
    }

    public void setData(IxteBexListResponseData data) {
        this.data = data;
    }
}
