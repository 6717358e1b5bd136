package com.dalveno.generic.dto.dms;

/**
 * Request body that enters or collects a payment for an invoice (dms).
 */
public class PaymentByInvoiceRequest {
    private Long invoiceId;
    private Double amount;
    private Long paymentMethodId;

    public void setInvoiceId(Long invoiceId) {
        this.invoiceId = invoiceId;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setPaymentMethodId(Long paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
    }
}
