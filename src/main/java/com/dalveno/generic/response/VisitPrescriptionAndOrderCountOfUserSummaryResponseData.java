package com.dalveno.generic.response;

import com.dalveno.generic.dto.VisitPrescriptionAndOrderCountDTO;

/**
 * Data block of the VisitPrescriptionAndOrderCountOfUserSummary reply: the visit, prescription and
 * order counts of the user.
 */
public class VisitPrescriptionAndOrderCountOfUserSummaryResponseData {
    private VisitPrescriptionAndOrderCountDTO summary;

    public VisitPrescriptionAndOrderCountDTO getSummary() {
        return summary;
    }

    public void setSummary(VisitPrescriptionAndOrderCountDTO summary) {
        this.summary = summary;
    }
}
