package com.dalveno.generic.dto;

import java.util.List;

/**
 * A delivery challan to a customer, with its invoices and lines.
 */
public class CustomerDeliveryChallanDTO extends DeliveryChallanDTO {
    private CustomerDTO customer;
    private List<CustomerInvoiceDTO> invoiceList;
    private List<DeliveryChallanDetailsDTO> detailList;

    public CustomerDTO getCustomer() {
        return customer;
    }

    public List<CustomerInvoiceDTO> getInvoiceList() {
        return invoiceList;
    }

    public List<DeliveryChallanDetailsDTO> getDetailList() {
        return detailList;
    }
}
