package com.dalveno.generic.response;

/**
 * Reply of {@code prescription/list}: one page of Prescription rows in
 * {@link PrescriptionListResponseData}.
 */
public class PrescriptionListResponse extends BaseResponse {
    private PrescriptionListResponseData data;

    public PrescriptionListResponseData getData() {
        return data;
    }

    public void setData(PrescriptionListResponseData data) {
        this.data = data;
    }
}
