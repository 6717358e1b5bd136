package com.dalveno.generic.response;

/**
 * Reply of {@code distributorInvoice/list}: one page of DistributorInvoice rows in
 * {@link DistributorInvoiceListResponseData}.
 */
public class DistributorInvoiceListResponse extends BaseResponse {
    private DistributorInvoiceListResponseData data;

    public DistributorInvoiceListResponseData getData() {
        return data;
    }

    public void setData(DistributorInvoiceListResponseData data) {
        this.data = data;
    }
}
