package com.dalveno.generic.dto;

/**
 * Doctor visit count of one doctor in the visit summary.
 */
public class DcrSummaryByDoctorDTO {
    private Integer visitCount;
    private DoctorDTO doctor;

    public Integer getVisitCount() {
        return visitCount;
    }

    public void setVisitCount(Integer visitCount) {
        this.visitCount = visitCount;
    }

    public DoctorDTO getDoctor() {
        return doctor;
    }

    public void setDoctor(DoctorDTO doctor) {
        this.doctor = doctor;
    }
}
