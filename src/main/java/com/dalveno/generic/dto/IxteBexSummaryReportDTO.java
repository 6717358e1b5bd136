package com.dalveno.generic.dto;

/**
 * One row of the IxteBex summary by doctor: the doctor, its number of orders and their amount.
 */
public class IxteBexSummaryReportDTO {
    private DoctorDTO doctor;
    private Integer count;
    private Double amount;

    public DoctorDTO getDoctor() {
        return doctor;
    }

    public Integer getCount() {
        return count;
    }

    public Double getAmount() {
        return amount;
    }
}
