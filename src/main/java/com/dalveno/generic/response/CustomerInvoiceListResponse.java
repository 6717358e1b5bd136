package com.dalveno.generic.response;

/**
 * Reply of {@code customerInvoice/list}: one page of CustomerInvoice rows in
 * {@link CustomerInvoiceListResponseData}.
 */
public class CustomerInvoiceListResponse extends BaseResponse {
    private CustomerInvoiceListResponseData data;

    public CustomerInvoiceListResponseData getData() {
        return data;
    }

    public void setData(CustomerInvoiceListResponseData data) {
        this.data = data;
    }
}
