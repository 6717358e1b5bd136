package com.dalveno.generic.response;

/**
 * Reply of {@code summary/visitPrescriptionAndOrderCountOfUser}: the visit, prescription and order
 * counts of the user, in {@link VisitPrescriptionAndOrderCountOfUserSummaryResponseData}.
 */
public class VisitPrescriptionAndOrderCountOfUserSummaryResponse extends BaseResponse {
    private VisitPrescriptionAndOrderCountOfUserSummaryResponseData data;

    public VisitPrescriptionAndOrderCountOfUserSummaryResponseData getData() {
        return data;
    }

    public void setData(VisitPrescriptionAndOrderCountOfUserSummaryResponseData data) {
        this.data = data;
    }
}
