package com.dalveno.generic.response;

import com.dalveno.generic.dto.DoctorDTO;

/**
 * Data block of the DoctorDetails reply: the doctor asked for.
 */
public class DoctorDetailsResponseData {
    private DoctorDTO doctor;

    public DoctorDTO getDoctor() {
        return doctor;
    }

    public void setDoctor(DoctorDTO doctor) {
        this.doctor = doctor;
    }
}
