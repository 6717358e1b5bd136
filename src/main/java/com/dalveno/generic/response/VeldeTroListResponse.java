package com.dalveno.generic.response;

/**
 * Reply of {@code veldeTro/list}: one page of VeldeTro rows in {@link VeldeTroListResponseData}.
 */
public class VeldeTroListResponse extends BaseResponse {
    private VeldeTroListResponseData data;

    public VeldeTroListResponseData getData() {
        return data;
    }

    public void setData(VeldeTroListResponseData data) {
        this.data = data;
    }
}
