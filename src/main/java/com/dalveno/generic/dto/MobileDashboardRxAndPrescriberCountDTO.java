/*
 * Pairs a prescription count with a prescriber count, both nullable Integers read through getters
 * only.
 */
package com.dalveno.generic.dto;

/**
 * Dashboard prescription and prescriber counts.
 */
public class MobileDashboardRxAndPrescriberCountDTO {
    private Integer rxCount;
    private Integer prescriberCount;

    public Integer getRxCount() {
        return rxCount;
    }

    public Integer getPrescriberCount() {
        return prescriberCount;
    }
}
