package com.dalveno.generic.response;

/**
 * Reply of {@code prescriptionType/list}: one page of PrescriptionType rows in
 * {@link PrescriptionTypeListResponseData}.
 */
public class PrescriptionTypeListResponse extends BaseResponse {
    private PrescriptionTypeListResponseData data;

    public PrescriptionTypeListResponseData getData() {
        return data;
    }

    public void setData(PrescriptionTypeListResponseData data) {
        this.data = data;
    }
}
