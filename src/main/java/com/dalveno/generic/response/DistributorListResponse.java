package com.dalveno.generic.response;

/**
 * Reply of {@code distributor/listByMarket}: one page of Distributor rows in
 * {@link DistributorListResponseData}.
 */
public class DistributorListResponse extends BaseResponse {
    private DistributorListResponseData data;

    public DistributorListResponseData getData() {
        return data;
    }

    public void setData(DistributorListResponseData data) {
        this.data = data;
    }
}
