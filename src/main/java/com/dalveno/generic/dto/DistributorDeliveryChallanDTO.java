package com.dalveno.generic.dto;

import java.util.List;

/**
 * A delivery challan to a distributor, with its invoices and lines.
 */
public class DistributorDeliveryChallanDTO extends DeliveryChallanDTO {
    private List<DistributorInvoiceDTO> invoiceList;
    private List<DeliveryChallanDetailsDTO> detailList;

    public List<DistributorInvoiceDTO> getInvoiceList() {
        return invoiceList;
    }

    public List<DeliveryChallanDetailsDTO> getDetailList() {
        return detailList;
    }
}
