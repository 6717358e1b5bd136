package com.dalveno.generic.response;

/**
 * Reply of {@code doctorVisit/{id}}: the doctor visit asked for, in
 * {@link DoctorVisitDetailsResponseData}.
 */
public class DoctorVisitDetailsResponse extends BaseResponse {
    private DoctorVisitDetailsResponseData data;

    public DoctorVisitDetailsResponseData getData() {
        return data;
    }

    public void setData(DoctorVisitDetailsResponseData data) {
        this.data = data;
    }
}
