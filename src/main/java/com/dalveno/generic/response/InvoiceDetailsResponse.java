package com.dalveno.generic.response;

import com.dalveno.generic.dto.dms.InvoiceListDto;

/**
 * Reply of the invoice details request: the invoice sits on the reply itself, with no data block.
 */
public class InvoiceDetailsResponse extends BaseResponse {
    private InvoiceListDto invoice;

    public InvoiceListDto getInvoice() {
        return invoice;
    }

    public void setInvoice(InvoiceListDto invoice) {
        this.invoice = invoice;
    }
}
