package com.dalveno.generic.response;

/**
 * Reply of {@code distributorReturn/list}: one page of DistributorReturn rows in
 * {@link DistributorReturnListResponseData}.
 */
public class DistributorReturnListResponse extends BaseResponse {
    private DistributorReturnListResponseData data;

    public DistributorReturnListResponseData getData() {
        return data;
    }

    public void setData(DistributorReturnListResponseData data) {
        this.data = data;
    }
}
