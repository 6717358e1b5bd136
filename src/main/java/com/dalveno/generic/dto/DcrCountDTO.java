package com.dalveno.generic.dto;

/**
 * Dashboard count of doctor visits (DCR) and visited doctors.
 */
public class DcrCountDTO {
    private Integer dcrCount;
    private Integer doctorCount;

    public Integer getDcrCount() {
        return dcrCount;
    }

    public Integer getDoctorCount() {
        return doctorCount;
    }
}
