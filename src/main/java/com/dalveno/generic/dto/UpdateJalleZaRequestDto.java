package com.dalveno.generic.dto;

/**
 * Request body that sets a doctor's designation (JalleZa).
 */
public class UpdateJalleZaRequestDto {
    private Long doctorId;
    private Long designationId;

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public void setDesignationId(Long designationId) {
        this.designationId = designationId;
    }
}
