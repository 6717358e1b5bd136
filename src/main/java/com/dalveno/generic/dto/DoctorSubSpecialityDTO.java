/*
 * Links a doctor to one SubSpecialityDTO; the Boolean deleted flag can be set per link and stays
 * null until it is.
 */
package com.dalveno.generic.dto;

/**
 * Link between a doctor and a sub speciality.
 */
public class DoctorSubSpecialityDTO extends BaseEntityDTO {
    private SubSpecialityDTO subSpeciality;
    private Boolean deleted;

    public SubSpecialityDTO getSubSpeciality() {
        return subSpeciality;
    }

    public void setSubSpeciality(SubSpecialityDTO subSpeciality) {
        this.subSpeciality = subSpeciality;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }
}
