package com.dalveno.generic.response;

/**
 * Reply of {@code competitorProduct/list}: one page of CompetitorProduct rows in
 * {@link CompetitorProductListResponseData}.
 */
public class CompetitorProductListResponse extends BaseResponse {
    private CompetitorProductListResponseData data;

    public CompetitorProductListResponseData getData() {
        return data;
    }

    public void setData(CompetitorProductListResponseData data) {
        this.data = data;
    }
}
