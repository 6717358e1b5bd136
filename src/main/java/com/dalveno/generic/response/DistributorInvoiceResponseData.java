package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorInvoiceDTO;

/**
 * Data block of the DistributorInvoice reply: the distributor invoice asked for.
 */
public class DistributorInvoiceResponseData {
    private DistributorInvoiceDTO distributorInvoice;

    public DistributorInvoiceDTO getDistributorInvoice() {
        return distributorInvoice;
    }

    public void setDistributorInvoice(DistributorInvoiceDTO distributorInvoice) {
        this.distributorInvoice = distributorInvoice;
    }
}
