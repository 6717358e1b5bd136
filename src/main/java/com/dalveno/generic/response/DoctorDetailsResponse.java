package com.dalveno.generic.response;

/**
 * Reply of {@code doctor/{id}}: the doctor asked for, in {@link DoctorDetailsResponseData}.
 */
public class DoctorDetailsResponse extends BaseResponse {
    private DoctorDetailsResponseData data;

    public DoctorDetailsResponseData getData() {
        return data;
    }

    public void setData(DoctorDetailsResponseData data) {
        this.data = data;
    }
}
