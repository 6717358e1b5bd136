package com.dalveno.generic.response;

import com.dalveno.generic.dto.DoctorVisitDTO;

/**
 * Data block of the DoctorVisitDetails reply: the doctor visit asked for.
 */
public class DoctorVisitDetailsResponseData {
    private DoctorVisitDTO doctorVisit;

    public DoctorVisitDTO getDoctorVisit() {
        return doctorVisit;
    }

    public void setDoctorVisit(DoctorVisitDTO doctorVisit) {
        this.doctorVisit = doctorVisit;
    }
}
