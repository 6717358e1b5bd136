package com.dalveno.generic.response;

/**
 * Reply of {@code customerInvoice/{id}}: the customer invoice asked for, in
 * {@link CustomerInvoiceResponseData}.
 */
public class CustomerInvoiceResponse extends BaseResponse {
    private CustomerInvoiceResponseData data;

    public CustomerInvoiceResponseData getData() {
        return data;
    }

    public void setData(CustomerInvoiceResponseData data) {
        this.data = data;
    }
}
