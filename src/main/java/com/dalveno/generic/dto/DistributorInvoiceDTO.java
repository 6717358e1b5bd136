package com.dalveno.generic.dto;

/**
 * An invoice to a distributor (primary invoice).
 */
public class DistributorInvoiceDTO extends OrderBaseDTO {
    private String status;

    public String getStatus() {
        return status;
    }
}
