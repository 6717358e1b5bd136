package com.dalveno.generic.response;

import com.dalveno.generic.dto.DcrCountDTO;

/**
 * Data block of the MobileDashboardDoctorVisitCount reply: the doctor visit counts of the
 * dashboard.
 */
public class MobileDashboardDoctorVisitCountResponseData {
    private DcrCountDTO dcrCountDTO;

    public DcrCountDTO getDcrCountDTO() {
        return dcrCountDTO;
    }

    public void setDcrCountDTO(DcrCountDTO dcrCountDTO) {
        this.dcrCountDTO = dcrCountDTO;
    }
}
