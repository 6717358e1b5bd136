package com.dalveno.generic.response;

/**
 * Reply of {@code ixvoTix/list}: one page of IxvoTix rows in {@link IxvoTixListResponseData}.
 */
public class IxvoTixListResponse extends BaseResponse {
    private IxvoTixListResponseData data;

    public IxvoTixListResponseData getData() {
        return data;
    }

    public void setData(IxvoTixListResponseData data) {
        this.data = data;
    }
}
