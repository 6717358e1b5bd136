package com.dalveno.generic.response;

/**
 * One page of InvoiceList rows in {@link InvoiceListResponseData}.
 */
public class InvoiceListResponse extends BaseResponse {
    private InvoiceListResponseData data;

    public InvoiceListResponseData getData() {
        return data;
    }

    public void setData(InvoiceListResponseData data) {
        this.data = data;
    }
}
