package com.dalveno.generic.response;

/**
 * Reply of {@code api/v1/depot_stock/listByMarket}: one page of ValneBexListByMarket rows in
 * {@link ValneBexListByMarketResponseData}.
 */
public class ValneBexListByMarketResponse extends BaseResponse {
    private ValneBexListByMarketResponseData data;

    public ValneBexListByMarketResponseData getData() {
        return data;
    }

    public void setData(ValneBexListByMarketResponseData data) {
        this.data = data;
    }
}
