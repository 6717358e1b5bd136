package com.dalveno.generic.response;

/**
 * Reply of {@code prescription/{id}}: the prescription asked for, in
 * {@link PrescriptionDetailsResponseData}.
 */
public class PrescriptionDetailsResponse extends BaseResponse {
    private PrescriptionDetailsResponseData data;

    public PrescriptionDetailsResponseData getData() {
        return data;
    }

    public void setData(PrescriptionDetailsResponseData data) {
        this.data = data;
    }
}
