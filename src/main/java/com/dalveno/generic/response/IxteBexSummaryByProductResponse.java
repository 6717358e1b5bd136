package com.dalveno.generic.response;

/**
 * Reply of {@code ixteBex/productSummary}: one page of IxteBexProductSummaryReport rows in
 * {@link IxteBexSummaryByProductResponseData}.
 */
public class IxteBexSummaryByProductResponse extends BaseResponse {
    private IxteBexSummaryByProductResponseData data;

    public IxteBexSummaryByProductResponseData getData() {
        return data;
    }

    public void setData(IxteBexSummaryByProductResponseData data) {
        this.data = data;
    }
}
