package com.dalveno.generic.response;

/**
 * Reply of {@code distributorInvoice/{id}}: the distributor invoice asked for, in
 * {@link DistributorInvoiceResponseData}.
 */
public class DistributorInvoiceResponse extends BaseResponse {
    private DistributorInvoiceResponseData data;

    public DistributorInvoiceResponseData getData() {
        return data;
    }

    public void setData(DistributorInvoiceResponseData data) {
        this.data = data;
    }
}
