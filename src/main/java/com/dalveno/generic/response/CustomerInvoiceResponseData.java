package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerInvoiceDTO;

/**
 * Data block of the CustomerInvoice reply: the customer invoice asked for.
 */
public class CustomerInvoiceResponseData {
    private CustomerInvoiceDTO customerInvoice;

    public CustomerInvoiceDTO getCustomerInvoice() {
        return customerInvoice;
    }

    public void setCustomerInvoice(CustomerInvoiceDTO customerInvoice) {
        this.customerInvoice = customerInvoice;
    }
}
